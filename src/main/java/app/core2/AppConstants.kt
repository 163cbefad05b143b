/*
 * Holds string constants in two nested objects: EventNames for event names and ActionLabels for
 * action labels, each with a Chinese note on its meaning. Because they are const val, each value
 * is copied into the code that reads it at compile time, so a changed value takes effect in
 * callers only once they are recompiled. Several values repeat across or within the two groups, so
 * editing one string does not update its twins.
 */
package app.core2

/**
 * 应用常量配置
 */
object AppConstants {
    // 事件名称常量
    object EventNames {
        const val KEYBOARD_TRANSLATION = "Keyboard_Translation"  // 键盘-翻译
        const val LIMITED_TIME_POPUP = "Limited_Time_Popup"  // 限时弹窗
        /**
         * Values are case-sensitive strings, and this one keeps a lowercase "keyboard", unlike the
         * other KEYBOARD_ entries.
         */
        const val LANDSCAPE_KEYBOARD = "Landscape_keyboard"  // 横屏键盘
        const val KEYBOARD_RUN_VIP = "KeyboardRun_VIP"  // 键盘-VIP
        const val KEYBOARD_SET = "Keyboard_Set"  // 键盘-设置
        const val KEYBOARD_RESPEECH = "Keyboard_ReSpeech"  // 键盘-重新语音
        const val KEYBOARD_INPUT_MODE = "Keyboard_InputMode"  // 键盘-输入模式页
        const val KEYBOARD_FREE_VIP = "Keyboard_FreeVIP"  // 键盘-免费VIP
        const val KEYBOARD_LOCK_TTS = "Keyboard_LockTTS"  // 键盘-锁TTS
        const val KEYBOARD_LOCK_TALK = "Keyboard_LockTalk"  // 键盘-锁说话
        const val KEYBOARD_LOCK_READ = "Keyboard_LockRead"  // 键盘-锁朗读
        const val KEYBOARD_LOCK_OCR = "Keyboard_LockOCR"  // 键盘-锁OCR
        const val KEYBOARD_TTS = "Keyboard_TTS"  // 键盘-TTS
        const val KEYBOARD_READ = "Keyboard_Read"  // 键盘-朗读
        const val KEYBOARD_OCR = "Keyboard_OCR"  // 键盘-OCR
        const val KEYBOARD_TALK = "Keyboard_Talk"  // 键盘-说话
        const val KEYBOARD_READ_CLICK = "Keyboard_Read_Click"  // 键盘-朗读点击
        const val KEYBOARD_USE_DURATION = "Keyboard_Use_Duration"  // 键盘使用时长
        const val SPEECH_FAILED = "SpeechFailed"  // 语音识别失败
        const val SPEECH_RELEASE_FAILED = "SpeechReleaseFailed"  // 录音中松手失败
        /**
         * The vip and novip suffixes here and on the Keyboard_Funtalk pair below are lowercase,
         * while KEYBOARD_RUN_VIP and KEYBOARD_FREE_VIP use "VIP".
         */
        const val FUNTALK_VIP = "Funtalk_vip"  // 慧聊-VIP
        const val FUNTALK_NOVIP = "Funtalk_novip"  // 慧聊-novip
        const val KEYBOARD_FUNTALK = "Keyboard_Funtalk"  // 键盘-慧聊
        const val KEYBOARD_FUNTALK_VIP = "Keyboard_Funtalk_VIP"  // 键盘-慧聊-vip
        const val KEYBOARD_FUNTALK_NOVIP = "Keyboard_Funtalk_novip"  // 键盘-慧聊-novip
        const val KEYBOARD_AD = "Keyboard_Ad"  // 键盘-广告
        const val VIP_PAGE_BACK_POP = "VipPage_BackPop"  // VIP页-返回弹窗
        const val SERVICE_NOVIP_POP = "Service_Novip_Pop"  // 服务-非会员弹窗
        const val KEYBOARD_OCR_RESULTS = "Keyboard_OCR_Results"  // 键盘-OCR识别结果页
    }

    // 动作标签常量
    object ActionLabels {
        /**
         * Error labels come in two shapes: 001, 002, 003, 005, 006 and 009 are plain codes, while
         * 004, 007, 008, 010 and 011 end in an underscore, and those are the ones whose Chinese
         * notes end in a dot.
         */
        const val ERROR_006 = "error_006"  // 错误码006
        const val ERROR_007 = "error_007_"  // 错误码007·
        const val ERROR_008 = "error_008_"  // 错误码008·
        const val ERROR_009 = "error_009"  // 错误码009
        const val ERROR_010 = "error_010_"  // 错误码010·
        const val ERROR_011 = "error_011_"  // 错误码011·
        const val SEARCH = "Search"  //搜索
        const val TEXT = "Text"  // 文字
        const val INPUT_BOX  = "InputBox"  //输入框
        /**
         * FUNTALK_TAG and FUNTALK_LABEL hold the same string, which also equals
         * EventNames.KEYBOARD_FUNTALK, so all three compare equal.
         */
        const val FUNTALK_TAG = "Keyboard_Funtalk"  // 慧聊标签
        const val FUNTALK_LABEL = "Keyboard_Funtalk"  // 慧聊标签
        const val FUN_TALK = "Fun_talk"  // 慧聊
        /**
         * Both ad labels are EventNames.KEYBOARD_AD followed by an underscore and a suffix.
         */
        const val KEYBOARD_AD_BUY = "Keyboard_Ad_Buy"  // 键盘广告-购买
        const val KEYBOARD_AD_FREE_GET = "Keyboard_Ad_FreeGet"  // 键盘广告-免费领取
        const val VIP_PAGE_BACK_POP_OUT = "VipPage_BackPop_Out"  // VIP页返回弹窗-退出
        const val VIP_PAGE_BACK_POP_LOOK = "VipPage_BackPop_Look"  // VIP页返回弹窗-查看
        /**
         * Same value as EventNames.SERVICE_NOVIP_POP.
         */
        const val SERVICE_NOVIP_POP_LABEL = "Service_Novip_Pop"  // 非会员弹窗标签
        const val VOICE_READ = "VoiceRead"  // 语音朗读
        const val SOUND = "Sound"  // 声音
        const val VIBRATION_SOUND = "Vibration_Sound"  // 震动&声音
        const val READ = "Read"  // 朗读
        const val COPY = "Copy"  // 复制
        const val TRANSLATION = "Translation"  // 翻译
        const val PICK_UP_NOW = "Pick_Up_Now"  // 马上领取
        const val FREE_VIP = "FreeVIP"  // 免费VIP
        const val REBUY = "ReBuy"  // 重新购买
        const val SKIN = "Skin"  // 皮肤
        const val COURSE = "Course"  // 课程
        const val UPDATE = "Update"  // 更新
        const val SET = "Set"  // 设置
        const val WRITE_HALF = "WritteHalf"  // 书写半屏
        const val WRITE_ALL = "WritteAll"  // 书写全屏
        const val PINYIN_9 = "Pinyin9"  // 拼音9宫格
        const val PINYIN_26 = "Pinyin26"  // 拼音26宫格
        const val STROKE = "Stroke"  // 笔画
        const val CLOSE = "Close"  // 关闭
        const val FREE_GET = "FreeGet"  // 免费领取
        const val BUY = "Buy"  // 购买
        const val PHOTO = "Photo"  // 拍照
        const val PICTURE = "Picture"  // 图片
        /**
         * The lock labels put Lock after the feature and write it as "Tts", "Talk", "Read" and
         * "Ocr". The EventNames lock entries, such as Keyboard_LockTTS, put Lock first, so the two
         * groups never compare equal.
         */
        const val KEYBOARD_TTS_LOCK = "Keyboard_TtsLock"  // 键盘TTS锁
        const val KEYBOARD_TALK_LOCK = "Keyboard_TalkLock"  // 键盘说话锁
        const val KEYBOARD_READ_LOCK = "Keyboard_ReadLock"  // 键盘朗读锁
        const val KEYBOARD_OCR_LOCK = "Keyboard_OcrLock"  // 键盘OCR锁
        /**
         * Same value as EventNames.KEYBOARD_SET.
         */
        const val KEYBOARD_SET_LABEL = "Keyboard_Set"  // 键盘设置标签
        const val ERROR_001 = "error_001"  // 错误码001
        const val ERROR_002 = "error_002"  // 错误码002
        const val ERROR_003 = "error_003"  // 错误码003
        const val ERROR_004 = "error_004_"  // 错误码004·
        const val ERROR_005 = "error_005"  // 错误码005
    }
}
