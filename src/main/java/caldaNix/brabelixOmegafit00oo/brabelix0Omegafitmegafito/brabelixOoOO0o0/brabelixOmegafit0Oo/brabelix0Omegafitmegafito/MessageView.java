/*
 * Extends BaseView with two display callbacks: one takes a list of MessageModel objects, and the
 * other covers the case with no messages.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo.brabelix0Omegafitmegafito;

import com.torravel.foreign.base.ui.view.BaseView;
import com.torravel.foreign.user.model.MessageModel;

import java.util.List;

public interface MessageView extends BaseView {

    void showMessages(List<MessageModel> messageModelList);

    void showEmptyMessages();

}
