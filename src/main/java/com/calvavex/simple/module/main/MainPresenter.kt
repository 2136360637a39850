/*
 * Reads the avatar data straight from the stored user settings on every call and holds no state of
 * its own. MainView adds nothing to PresenterScreen, so the presenter pushes nothing to its
 * screen.
 */
package com.calvavex.simple.module.main

import androidx.annotation.ColorRes
import app.settings.AppSettings2
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.util.extentions.colorForIndex
import org.kodein.di.DIAware
import org.kodein.di.instance

/**
 * Gives the toolbar avatar the signed-in user's picture, colour and initials.
 */
class MainPresenter(kodein: DIAware) : SimplePresenter<MainPresenter.MainView>(kodein) {

    private val preferenceRepository: AppSettings2 by kodein.instance()

    /**
     * May be null, as the settings field allows.
     */
    fun getProfileImageUrl(): String? = preferenceRepository.setting.userSettings.profileImage

    /**
     * The avatar colour, picked by the user id as in the drawer header.
     */
    @ColorRes
    fun getUserIdHash(): Int = colorForIndex(preferenceRepository.setting.userSettings.userId)

    fun getUserInitials(): String = preferenceRepository.setting.userSettings.userInitials

    interface MainView : SimplePresenter.PresenterScreen
}
