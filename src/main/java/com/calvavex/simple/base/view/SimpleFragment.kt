package com.calvavex.simple.base.view

import android.content.Context
import androidx.fragment.app.Fragment
import com.calvavex.simple.util.ProgressHUD
import com.calvavex.simple.util.createProgressHudModule
import org.kodein.di.DI
import org.kodein.di.DITrigger
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import org.kodein.di.on

/**
 * Base Fragment with Dependency Injection functionality
 *
 * Overwrite kodeinModuleBuilder method to populate custom DI Module
 */

abstract class SimpleFragment : Fragment() {

    /**
     * Assigned only in onAttach, so the lazy DI block must not run before the fragment is
     * attached.
     */
    private lateinit var parent: DI

    private val kodeinTrigger = DITrigger()

    // Built lazily: the parent DI is only available once the fragment is attached
    val di: DI = DI.lazy {
        extend(parent)

        import(routerModule(requireContext()))
        import(createProgressHudModule())
        import(DI.Module(this.javaClass.toString(), init = kodeinModuleBuilder()))

    }.on(context = this, trigger = kodeinTrigger)

    /**
     * Both are resolved from di once kodeinTrigger fires in onAttach.
     */
    val progressHUD: ProgressHUD by di.instance()
    val router: Router by di.instance()

    /**
     * Subclasses return extra bindings. They are imported after the router and progress HUD
     * modules, on top of the parent DI.
     */
    open fun kodeinModuleBuilder(): DI.Builder.() -> Unit = {}


    /********************************* CLASS LIFE CYCLE --------------------------------------------------------------*/

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Takes the closest DI available through the attached context.
        val innerParent: DI by closestDI(requireContext())
        parent = innerParent

        // Resolves the injected properties now that the parent DI is set
        kodeinTrigger.trigger()
    }

}
