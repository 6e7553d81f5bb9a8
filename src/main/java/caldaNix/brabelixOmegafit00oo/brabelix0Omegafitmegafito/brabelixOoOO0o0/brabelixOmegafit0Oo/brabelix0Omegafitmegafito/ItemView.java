/*
 * Extends BaseView with one callback, showItem, which receives an item id, negative and positive
 * strings and an int value.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo.brabelix0Omegafitmegafito;

import com.torravel.foreign.base.ui.view.BaseView;

public interface ItemView extends BaseView {

    void showItem(String itemId, String negative, String positive, int value);

}
