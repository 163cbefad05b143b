package app.core

import android.content.Context
import app.channel.MetaDataReader

object UrlEnvironment {

// ============================================================================
// region URL 环境配置
// ============================================================================

/**
 * 读取 key 为 "test1" 的配置值。
 *
 * @return 读取到的值，取不到时返回 "test1"
 */
fun getTestConfig(context: Context): String = MetaDataReader.getString(context, "test1") ?: "test1"

/**
 * 判断当前是否使用正式环境（release）。
 *
 * @return true 当 UrlEnvironment 配置值为 "release"
 */
fun isReleaseEnvironment(context: Context): Boolean = MetaDataReader.getString(context, "UrlEnvironment") == "release"
}
