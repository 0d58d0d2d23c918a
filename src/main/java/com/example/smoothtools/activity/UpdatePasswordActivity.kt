/*
 * Drives a change-password form with three text fields. createBinding resolves every required
 * child view. initViews sends the back, sign and "for" taps to one click listener and attaches a
 * watcher to each field. Each field has an index, 0 for old, 1 for new and 2 for confirm, which
 * picks its label and input in setFieldValid and its slot in changedFlags. Marking a field valid
 * sets its flag. The next edit to that field calls applyInputStyle with false once and clears the
 * flag, so later edits do nothing until the field is marked valid again.
 */
package com.example.smoothtools.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.account.LoginViewModel
import app.ads.BaseToolActivity
import databinding.UpdatePasswordBinding
import app.listeners.UpdatePasswordClickListener
import com.example.smoothtools.tools.applyStatusBarPadding
import com.smoothtools.fastspeed.R

class UpdatePasswordActivity : BaseToolActivity<UpdatePasswordBinding>() {

    // 三个输入框的状态标记，输入内容变化时清除
    private val changedFlags = arrayListOf(false, false, false)
    /**
     * Obtained through viewModels(), so it is scoped to this activity; here it supplies
     * applyInputStyle.
     */
    val viewModel: LoginViewModel by viewModels()
    override fun initViews() {
        // Back, sign and "for" taps all go to UpdatePasswordClickListener.ins(this), fetched on
        // each click, which must tell the views apart by the clicked view.
        toolView.ivBack.setOnClickListener {
            UpdatePasswordClickListener.ins(this).onClick(it)
        }
        // These indices must match the branches in setFieldValid and the three slots of
        // changedFlags.
        watchField(toolView.edOldPassword, 0)
        watchField(toolView.edPassword, 1)
        watchField(toolView.edConfirm, 2)
        toolView.tvSign.setOnClickListener {
            UpdatePasswordClickListener.ins(this).onClick(it)
        }
        toolView.tvFor.setOnClickListener {
            UpdatePasswordClickListener.ins(this).onClick(it)
        }
    }


    private fun watchField(e: EditText, fieldIndex: Int) {
        e.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The flag becomes true only when setFieldValid marks this field valid. The first
                // edit after that calls setFieldValid with false, which also clears the flag, so
                // further keystrokes skip the call. For example, after field 1 is marked valid,
                // typing "a" resets its style, and typing "b" changes nothing.
                if (changedFlags[fieldIndex]) {
                    setFieldValid(this@UpdatePasswordActivity, fieldIndex, false)
                }
            }
        })
    }

    /** 根据字段索引应用 valid / invalid 样式 */
    private fun setFieldValid(activity: UpdatePasswordActivity, fieldIndex: Int, valid: Boolean) {
        // An index outside 0..2 matches no branch, but the flag write below then throws
        // IndexOutOfBoundsException.
        when (fieldIndex) {
            0 -> activity.viewModel.applyInputStyle(valid, activity.toolView.tvOldPassword, activity.toolView.edOldPassword)
            1 -> activity.viewModel.applyInputStyle(valid, activity.toolView.tvPassword, activity.toolView.edPassword)
            2 -> activity.viewModel.applyInputStyle(valid, activity.toolView.tvConfirm, activity.toolView.edConfirm)
        }
        // The flag records the last validity applied, which the field's watcher reads to decide
        // whether to reset it.
        activity.changedFlags[fieldIndex] = valid
    }

    override fun createBinding(): UpdatePasswordBinding {
        val view = layoutInflater.inflate(R.layout.activity_update_password, null, false)
        // 依次查找子 View，缺失时记录其 ID 用于报错
        var id = R.id.ed_confirm
        val edConfirm = ViewBindings.findChildViewById<EditText>(view, R.id.ed_confirm)
        if (edConfirm != null) {
            id = R.id.ed_old_password
            val edOldPassword = ViewBindings.findChildViewById<EditText>(view, R.id.ed_old_password)
            if (edOldPassword != null) {
                id = R.id.ed_password
                val edPassword = ViewBindings.findChildViewById<EditText>(view, R.id.ed_password)
                if (edPassword != null) {
                    id = R.id.ivBack
                    val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
                    if (ivBack != null) {
                        id = R.id.layoutBar
                        val layoutBar = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutBar)
                        if (layoutBar != null) {
                            id = R.id.tv_confirm
                            val tvConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.tv_confirm)
                            if (tvConfirm != null) {
                                id = R.id.tv_for
                                val tvFor = ViewBindings.findChildViewById<TextView>(view, R.id.tv_for)
                                if (tvFor != null) {
                                    id = R.id.tv_old_password
                                    val tvOldPassword = ViewBindings.findChildViewById<TextView>(view, R.id.tv_old_password)
                                    if (tvOldPassword != null) {
                                        id = R.id.tv_password
                                        val tvPassword = ViewBindings.findChildViewById<TextView>(view, R.id.tv_password)
                                        if (tvPassword != null) {
                                            id = R.id.tv_sign
                                            val tvSign = ViewBindings.findChildViewById<TextView>(view, R.id.tv_sign)
                                            if (tvSign != null) {
                                                // The root is cast to ConstraintLayout; a layout
                                                // with another root type throws ClassCastException
                                                // here instead.
                                                return UpdatePasswordBinding(
                                                    view as ConstraintLayout, edConfirm, edOldPassword, edPassword,
                                                    ivBack, layoutBar, tvConfirm, tvFor, tvOldPassword, tvPassword,
                                                    tvSign
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns "package:id/name", so the message names the missing view by its
        // id name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
        // Only the status-bar padding for layoutBar is applied when data is initialised.
        applyStatusBarPadding(toolView.layoutBar)
    }

    companion object {
        const val ZERO_VALUE = 0

        /** The form the field callbacks use: marks field fieldIndex of activity. */
        fun setFieldValid(activity: UpdatePasswordActivity, fieldIndex: Int, valid: Boolean) =
            activity.setFieldValid(activity, fieldIndex, valid)
    }
}
