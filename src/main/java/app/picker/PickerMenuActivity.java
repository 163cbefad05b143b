/*
 * Base activity whose title bar shows a PickerView in place of a text title. setItems builds the
 * picker, connects item text and clicks to the subclass's getItemText and onItemClick, and
 * installs it as the title bar's custom title. The title setters are final and throw, so the
 * picker cannot be replaced through them. getSelected and getPicker depend on setItems having run,
 * since the picker is created there.
 */
package app.picker;

import android.view.View;
import android.view.ViewGroup;

import app.widget.PickerView;

import java.util.ArrayList;

/**
 * 标题栏带选择菜单的Activity
 *
 */
public abstract class PickerMenuActivity<Data> extends TitleBarActivity {
    private PickerView<Data> picker;
    /**
     * The picker is null until setItems runs, so calling this earlier throws NullPointerException.
     */
    public Data getSelected(){
        return picker.getCurrentSelectData();
    }

    public void setItems(ArrayList<Data> items) {
        // Each call builds a new picker and replaces the title view, dropping the earlier
        // selection.
        this.picker = new PickerView<Data>(this);
        this.picker.setSelectIndexMenu(getSelectIndexMenu());
        this.picker.setOnSelectItemStr(new PickerView.ItemTextFormatter<Data>() {
            @Override
            public String getItemText(Data item) {
                return PickerMenuActivity.this.getItemText(item);
            }
        });
        picker.setItemClickListener(new PickerView.ItemClickListener<Data>() {
            @Override
            public void onItemClick(Data data, int position) {
                PickerMenuActivity.this.onItemClick(data, position);
            }
        });
        picker.setItems(items);
        // Half the screen width in pixels; for example, a 1080-pixel-wide screen gives 540.
        picker.setLayoutParams(new ViewGroup.LayoutParams(getResources().getDisplayMetrics().widthPixels / 2, ViewGroup.LayoutParams.MATCH_PARENT));
        // Goes through the title bar directly, not this class's setCustomTitle, which would throw.
        getTitleBar().setCustomTitle(picker);
    }

    public PickerView getPicker() {
        return picker;
    }

    @Override
    public final void setCustomTitle(View customTitleView) {
        // Final and throwing, so neither callers nor subclasses can put another view over the
        // picker title.
        throw new RuntimeException("请使用setTitleMenuView");
    }

    @Override
    public final void setTitle(CharSequence title) {
        throw new RuntimeException("请使用setTitleMenuView");
    }

    @Override
    public final void setTitle(int titleId) {
        throw new RuntimeException("请使用setTitleMenuView");
    }

    /**
     * Passed to the picker before items are set; override it to preselect an item other than the
     * first.
     */
    public int getSelectIndexMenu() {
        return 0;
    }

    public void onItemClick(Data data, int position) {

    }

    public abstract String getItemText(Data item);

}
