/*
 * Builds the help page URL and two `javascript:` URLs, then hands all three to the view when it is
 * created. The config script fills window.zoomCampaignSdkConfig with the user's escaped names and
 * email. The exit script attaches a native exit handler to the page's SDK that calls the activity
 * bridge.
 */
package com.calvavex.simple.module.help

import com.calvavex.simple.base.view.SimplePresenter
import org.kodein.di.DI

class GetHelpPresenter(kodein: DI) : SimplePresenter<GetHelpPresenter.GetHelpView>(kodein) {

    private val zoomUrl = "https://us01ccistatic.zoom.us/us01cci/web-sdk/full-page.html?env=us01&apikey=YOUR_ZOOM_API_KEY&fullScreenId=YOUR_ZOOM_FULL_SCREEN_ID"

    /**
     * The property is set once, when the presenter is built, so later changes to `user` are not
     * reflected. The `||` keeps a config the page already defined.
     */
    private val configScript = "javascript: window.zoomCampaignSdkConfig = window.zoomCampaignSdkConfig ||{\n" +
            "language: 'en-US', \n" +
            "firstName: '${user.firstName.escapeJs()}', \n" +
            "lastName: '${user.lastName.escapeJs()}', \n" +
            "email: '${user.email.escapeJs()}', \n" +
            "};"

    /**
     * Waits for the SDK ready event, then routes the page's exit action to
     * exitHandler.handleExit() on the activity bridge.
     */
    private val exitHandlerScript = "javascript: window.addEventListener('zoomCampaignSdk:ready', () => {" +
            "if (window.zoomCampaignSdk) {" +
                "window.zoomCampaignSdk.native = {" +
                    "exitHandler: {" +
                        "handle: function() {" +
                            "exitHandler.handleExit();" +
                        "}" +
                    "}" +
                "};" +
            "}" +
    "});"

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private fun String?.escapeJs(): String? =
        this?.replace("\\", "\\\\")?.replace("'", "\\'")?.replace("\n", "\\n")?.replace("\r", "\\r")

    override fun onViewCreated() {
        // The order matters: the page URL first, then the config script, then the exit script.
        // This matches the loadPage parameters.
        screen.loadPage(zoomUrl, configScript, exitHandlerScript)
    }

    interface GetHelpView: SimplePresenter.PresenterScreen{
        fun loadPage(baseUrl: String, configUrl: String, handleExitUrl: String)
    }

    companion object
}
