/*
 * Serves as a base activity that builds a per-activity DI container on top of the nearest parent
 * and exposes common services from it. It also blocks screenshots and manages the toolbar title.
 * Injected properties resolve only after onCreate fires the trigger, so they must not be read
 * earlier. The title and subtitle are kept in fields and pushed to the support action bar whenever
 * content is set or a setter runs.
 */
package com.calvavex.simple.base.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.evernote.android.state.StateSaver
import com.calvavex.simple.R
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.module.lockscreen.PasscodeLockController
import com.calvavex.simple.util.ProgressHUD
import com.calvavex.simple.util.createProgressHudModule
import com.calvavex.simple.util.stringprovider.ApiError
import com.calvavex.simple.util.stringprovider.StringProvider
import org.kodein.di.DI
import org.kodein.di.DITrigger
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import org.kodein.di.on

@SuppressLint("Registered")
open class SimpleActivity : AppCompatActivity() {
    /**
     * Holds back retrieval from kodein until onCreate calls trigger().
     */
    private val diTrigger = DITrigger()
    private val parent: DI by closestDI()

    /**
     * Extends the nearest parent container and adds the router, the progress HUD and a module
     * named after the runtime class, whose contents come from kodeinModuleBuilder.
     */
    val kodein: DI = DI.lazy {
        extend(parent)
        import(routerModule(this@SimpleActivity))
        import(createProgressHudModule())
        import(DI.Module(this.javaClass.toString(), init = kodeinModuleBuilder()))
    }.on(this, diTrigger)

    /**
     * Subclasses override this to add their own bindings; the default adds none.
     */
    open fun kodeinModuleBuilder(): DI.Builder.() -> Unit = {}

    val lockScreenManager: PasscodeLockController by kodein.instance()
    val apiError: ApiError by kodein.instance()
    val dao: DataAccessProvider by kodein.instance()
    val router: Router by kodein.instance()
    val progressHUD: ProgressHUD by kodein.instance()
    val stringProvider: StringProvider by kodein.instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate, so any subclass code that follows sees the saved field
        // values.
        StateSaver.restoreInstanceState(this, savedInstanceState)
        super.onCreate(savedInstanceState)

        //makes the app non-screenshot-able
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // Setup Dependency Injection
        diTrigger.trigger()

        // Sets default action bar title
        actionBarTitle = getString(R.string.app_name)
    }

    /**
     * The activity's action bar title
     */
    var actionBarTitle: CharSequence? = null
        /**
         * Set in onCreate without touching the bar; the value is applied once setContentView runs.
         */
        private set

    /**
     * The activities's action bar subtitle
     */
    var actionBarSubTitle: CharSequence? = null
        private set

    /**
     * A null title shows as empty text.
     */
    fun setActionBarTitle(title: String?) {
        actionBarTitle = title
        updateActionBarTitle()
    }

    fun setActionBarSubTitle(subTitle: String) {
        actionBarSubTitle = subTitle
        updateActionBarTitle()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Uses the layout's toolbar view as the action bar, then applies the stored titles.
        setSupportActionBar(findViewById(R.id.toolbar))
        updateActionBarTitle()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        setSupportActionBar(findViewById(R.id.toolbar))
        updateActionBarTitle()
    }

    open fun updateActionBarTitle() {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = SpannableString(actionBarTitle ?: "")
            // The subtitle setter accepts only non-null text, so once set the subtitle stays;
            // until then the bar's subtitle is left as it is.
            if (actionBarSubTitle != null) {
                subtitle = SpannableString(actionBarSubTitle ?: "")
            }
        }
    }
}
