/*
 * Sends an answer through AnswerCase and closes the attached view once the call emits a result, so
 * attachView must run before answer because the view is only read inside onNext.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0O0o;

import com.torravel.foreign.base.DefaultSubscriber;
import com.torravel.foreign.base.presenter.Presenter;

import app.main.core.user.usecase.AnswerCase;
import app.main.core.user.view.contract.IRequestView;

public class AnswerPresenter implements Presenter<IRequestView> {
    IRequestView view;

    AnswerCase api = new AnswerCase();

    public void answer(String content, long msgId, int email) {
        api.answer(content, msgId, email).subscribe(new DefaultSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                // Runs for each emitted item; if the call errors without emitting, the view stays
                // open.
                view.finish();
            }
        });
    }

    @Override
    public void attachView(IRequestView iRequestView) {
        view = iRequestView;
    }
}
