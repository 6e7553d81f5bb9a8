/*
 * View callbacks that receive first-page, second-page and mask data as strings.
 */
package app.fit.module.ui.main.contract;

import com.torravel.foreign.base.ui.view.BaseView;

public interface DataPageView extends BaseView{
    void onFirstPageData(String data);

    void onSecondPageData(String second_page_data);

    void onMaskDatas(String string);
}
