package com.ixvivio.nameartphotoeditor.Edata

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

internal class KamaoShareFBActionClickListener(
    private val holder: KamaoShareFBActivity.ViewPagerAdapter.SharePagerViewHolder,
    private val item: GeneralInformation
) : View.OnClickListener {
    /**
     * Opens data as a URI with a VIEW intent, so the system picks the app that handles it;
     * when no app can open it, nothing opens.
     */
    override fun onClick(view: View) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data =
            Uri.parse(item.data)
        try {
            holder.adapter.activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

}
