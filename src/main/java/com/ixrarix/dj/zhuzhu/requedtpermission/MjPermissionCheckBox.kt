/*
 * Adds no behavior to AgreementCheckBox; @JvmOverloads generates the constructors needed for XML
 * inflation and creation from code.
 */
package com.ixrarix.dj.zhuzhu.requedtpermission

import android.content.Context
import android.util.AttributeSet
import i.t.g.agreement.AgreementCheckBox

class MjPermissionCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AgreementCheckBox(
    context, attrs, defStyleAttr
) {
}
