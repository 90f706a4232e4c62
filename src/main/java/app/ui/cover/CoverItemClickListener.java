/*
 * Turns a tap on a cover list row into a bus message: the row's data is looked up in the adapter
 * given at construction and posted under the "TagOneParam" tag.
 */
package app.ui.cover;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixlaria.camera.ui.cover.adapter.CoverListAdapter;

import app.base.util.helper.BusHelper;

import i.r.c.j_2;

/**
 *封面-item点击事件
 */
public final class CoverItemClickListener implements OnItemClickListener {
    public final CoverListAdapter coverAdapter;

    public CoverItemClickListener(final CoverListAdapter adapter) {
        this.coverAdapter = adapter;
    }

    /**
     * 将点击的封面数据发送到 TagOneParam 总线
     */
    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        j_2.e(adapter, "adapter");
        j_2.e(view, "view");
        // Reads from the stored adapter rather than the one passed in; a position outside its data
        // list makes get throw.
        Object item = this.coverAdapter.getData().get(position);
        BusHelper.post("TagOneParam", item);
    }
}
