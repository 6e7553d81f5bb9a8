/*
 * String keys for the erasure flag, first-page data, second-page data and mask data, matching
 * DataPageView's three data callbacks.
 */
package app.fit.module.ui.main.contract;

public interface KeyConstants {
        String KEY_NEED_ERASURE = "key_need_erasure";
        //第一页
        String KEY_FIRST_PAGE_DATA = "key_first_page_data";
        //第二页
        String KEY_SECOND_PAGE_DATA = "key_second_page_data";
        //遮罩
        String KEY_MASK_DATAS = "key_mask_datas";


}
