/*
 * Shows a list of modes through ModelAdapter and records the tapped one in
 * ProxyModeHelper.savedMode. Tapping the row that is already selected does nothing. While
 * isVpnConnected() is true, a tap invokes ComputerActivity.connectClickAction and closes the
 * screen. Otherwise the choice is also committed to ToolPrefs under "selectModel", and the adapter
 * redraws with the new selection.
 */
package com.example.smoothtools.activity

import adapter.ModelAdapter
import app.ads.BaseToolActivity
import app.ads.ProxyModeHelper
import app.ads.ToolPrefs
import com.example.smoothtools.tools.applyStatusBarPadding
import com.example.smoothtools.tools.isVpnConnected
import com.smoothtools.fastspeed.databinding.ActivityAgreementBinding
import app.listeners.ActivityClickListener

class AgreementActivity : BaseToolActivity<ActivityAgreementBinding>() {

    private lateinit var adapter: ModelAdapter

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun initViews() {
        toolView.ivBack.setOnClickListener(ActivityClickListener(this))

        adapter = ModelAdapter { position ->
            if (adapter.selectedPosition != position) {
                // The connected branch neither stores the preference nor updates the adapter,
                // because the screen finishes right away.
                if(isVpnConnected()){
                    ProxyModeHelper.savedMode = position
                    ComputerActivity.connectClickAction.invoke()
                    this.finish()
                }else{
                    ProxyModeHelper.savedMode = position
                    ToolPrefs.editor.putInt("selectModel", position)
                    // commit() writes synchronously, so the value is stored before the list
                    // redraws.
                    ToolPrefs.editor.commit()
                    adapter.selectedPosition = position
                    adapter.notifyDataSetChanged()
                }
            }
        }

        toolView.rcView.adapter = adapter
    }

    override fun createBinding(): ActivityAgreementBinding {
        return ActivityAgreementBinding.inflate(layoutInflater)
    }

    override fun initData() {
        applyStatusBarPadding(toolView.layoutBar)
    }

}
