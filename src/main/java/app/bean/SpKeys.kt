/*
 * MMKV key names under which AuditManager stores its final audit state and control flag.
 */
package app.bean

object SpKeys {
    /** 审核状态 */
    const val auditStateKey = "sp_audit_state"

    /** 控制状态 */
    const val controlStateKey = "sp_control_state"
}
