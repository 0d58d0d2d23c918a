/*
 * Lists servers grouped by parent code. initData scans ServerManager.servers and builds one
 * ToolSelect per distinct parentCode, ignoring case; each ToolSelect holds its first server, all
 * of its members, and whether any member is checked. The "unknown" group is always placed last.
 * The groups replace the adapter's list, and then the select pool starts loading. Pressing back
 * shows that pool when it has a valid instance and passes a FinishActivityCallback; otherwise the
 * activity simply finishes.
 */
package com.example.smoothtools.activity

import app.ixvitor.TapConfigLoader
import com.example.smoothtools.bean.ActionItem
import com.example.smoothtools.bean.ToolSelect
import com.example.smoothtools.tools.applyStatusBarPadding
import app.ads.BaseToolActivity
import app.ads.ServerManager
import app.ads.TaichiManager
import app.ads.ToolSelectAdapter
import databinding.SelectToolViewBinding
import app.listeners.ActivityClickListener
import app.listeners.FinishActivityCallback
import app.listeners.SelectToolItemHandler

class SelectToolActivity : BaseToolActivity<SelectToolViewBinding>() {

    /**
     * Assigned in initData; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: ToolSelectAdapter
    override fun initViews() {
        toolView.ivBack.setOnClickListener(ActivityClickListener(this))


    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When the pool has no valid instance, back closes the screen at once and shows nothing.
        val pool = TapConfigLoader.selectPool
        if(pool.hasValidInstance()){
            pool.show(this, FinishActivityCallback(this))
        }else{
            finish()
        }
    }

    override fun createBinding(): SelectToolViewBinding = SelectToolViewBinding.inflate(layoutInflater)
    override fun initData() {
        toolView.apply {
            applyStatusBarPadding(layoutBar)
        }
        TaichiManager.logEventByName("server_page")

        mAdapter = ToolSelectAdapter(SelectToolItemHandler(this))

        toolView.rv.adapter = mAdapter



        val group = mutableListOf<ToolSelect>()
        val serverList = mutableListOf<ActionItem>()
        serverList.addAll(ServerManager.servers)// List<ActionItem>
        // Holds each handled parent code followed by a comma; for example, after "us" and "uk" it
        // holds "us,uk,". The contains check ignores case.
        var seenParentCodes = ""
        var unknown: ToolSelect? = null
        for (server in serverList) {
            // Only the first server seen for a parent code builds that code's group.
            if (seenParentCodes.contains("${server.parentCode},", true)) continue
            val list = mutableListOf<ActionItem>()
            // This inner scan collects every item whose parentCode matches, ignoring case, and
            // includes the current server itself.
            for (item in serverList) {
                if (item.parentCode.equals(server.parentCode, true)) {
                    list.add(item)
                }
            }
            val listFilter = list.filter { it.checked }
            // A group counts as selected when at least one of its items is checked.
            val isSelected = listFilter.isNotEmpty()
            // This comparison is case-sensitive, unlike the grouping. The group is held back here
            // so that it can be appended after all the other groups.
            if (server.parentCode == "unknown") {
                unknown = ToolSelect(isSelected, server, list)
            } else {
                group.add(ToolSelect(isSelected, server, list))
            }
            seenParentCodes = "$seenParentCodes${server.parentCode},"
        }
        unknown?.let { group.add(it) }

        // Clearing before adding replaces the list rather than appending duplicates, and
        // notifyDataSetChanged then redraws every row.
        mAdapter.toolSelects.clear()
        mAdapter.toolSelects.addAll(group)

        mAdapter.notifyDataSetChanged()
        // Pool loading starts on each initData call; onBackPressed shows the pool only once
        // hasValidInstance reports true.
        TapConfigLoader.selectPool.loadPool()
    }
}
