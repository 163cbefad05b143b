/*
 * Opens the keyboard chooser for a screen that navigates to this path, without showing any UI of
 * its own.
 */
package com.ixrarix.dj.zhuzhu

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import app.picker.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Shows the system's keyboard picker, then closes with result 200.
 */
@Route(path = "/app/ImeChooseActivity")
class ImeChooseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
        // Set before finish so the caller's activity result carries 200.
        setResult(200)
        finish()
    }
}
