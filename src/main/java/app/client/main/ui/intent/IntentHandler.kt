/*
 * Gives the client UI its own named subtype of BasePresenter.IntentView, adding no members.
 */
package app.client.main.ui.intent

import com.torravel.foreign.base.BasePresenter

interface IntentHandler : BasePresenter.IntentView
