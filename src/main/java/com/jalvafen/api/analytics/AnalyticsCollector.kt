/*
 * Records how a user works with a form's views (touches, clicks, focus changes, typing rhythm,
 * autocomplete picks and spinner selections) and appends each event as a typed record to the
 * FormSession held by CollectionSession. Construction walks the given view tree and installs this
 * object as touch, click, focus, key or item listener on each supported widget. It reads View's
 * listener holder by reflection so that a listener the app already set stays in place. Touch and
 * click callbacks dispatch on widget type. Button and progress-bar records open on ACTION_DOWN and
 * close on ACTION_UP. Input records open on focus gain, grow with each text change, and are
 * flushed on focus loss or on a button press.
 */
package com.jalvafen.api.analytics

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.jalvafen.api.DataCollector
import com.jalvafen.api.analytics.model.AutofillItemCoordinate
import com.jalvafen.api.analytics.model.ButtonSession
import com.jalvafen.api.analytics.model.CompoundButtonSession
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.model.ImageViewSession
import com.jalvafen.api.analytics.model.InputSession
import com.jalvafen.api.analytics.model.ProgressbarSession
import com.jalvafen.api.analytics.model.SpinnerSession
import com.jalvafen.api.analytics.model.TextViewSession
import com.jalvafen.api.analytics.model.TouchCoordinate

import app.upload.AnalyticsPoster
import util.AnalyticsUtil
import util.TimeUtil

import java.lang.reflect.Field
import java.util.Collections
import java.util.WeakHashMap

/**
 * Implements every listener interface it installs, so one instance receives all callbacks from the
 * hooked tree; the when-branches on view type decide which record gets written.
 */
class AnalyticsCollector(var context: Context) : View.OnTouchListener, View.OnClickListener, View.OnFocusChangeListener,
    View.OnKeyListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Record for the EditText that has focus. It is created on focus gain and filled by
     * startInputFocus, and the text watchers treat it as active only once input_session_id is set.
     */
    private var inputSession: InputSession? = null
    /**
     * Open button press: created on ACTION_DOWN and moved into the form session on the matching
     * ACTION_UP.
     */
    private var buttonSession: ButtonSession? = null

    /**
     * Set when an EditText is touched or clicked, so the next focus gain is classified as Tapped.
     * startInputFocus clears it, and a focus gain without it is recorded as Tabbed.
     */
    private var editTapPending: Boolean = false
    /**
     * Set by any key event from a hooked EditText and cleared at each focus start, so it tells
     * whether the current field saw hardware key events.
     */
    private var hardwareKeyboard: Boolean = false
    /**
     * RatingBar or SeekBar record opened on ACTION_DOWN and completed with the final progress on
     * ACTION_UP.
     */
    private var progressbarSession: ProgressbarSession? = null
    /**
     * Last ACTION_DOWN on a Spinner, kept to supply coordinates when the selection callback
     * arrives later.
     */
    private var lastTouchEvent: MotionEvent? = null
    /**
     * Time of the last Spinner touch. It is not cleared after use, so it is attached to every
     * later selection until another touch replaces it.
     */
    private var spinnerTapTimestamp: Long? = null
    /**
     * EditTexts that already carry this collector's TextWatcher. The WeakHashMap backing lets
     * discarded views be garbage-collected.
     */
    private val watchedViews: MutableSet<View> = Collections.newSetFromMap(WeakHashMap<View, Boolean>())

    /**
     * Root passed to the secondary constructor; it must be a ViewGroup, or the cast there throws
     * ClassCastException.
     */
    private lateinit var rootView: ViewGroup

    /**
     * Hooks the descendants first through attachListeners, which never hooks intermediate groups
     * itself. Then it hooks the root, so touches on the root's bare area are stored as touch
     * coordinates.
     */
    constructor(view: View, context: Context) : this(context) {
        this.context = context
        rootView = view as ViewGroup
        attachListeners(view)
        hookView(view)
    }

    companion object {
        /**
         * Shared by all collector instances: the input record that has seen typing and is waiting
         * to be flushed. Focus loss acts only when this is non-null, so a field focused and left
         * without any text change produces no record.
         */
        private var sharedInputSession: InputSession? = null

        /**
         * Runs from the RecyclerView's global layout listener after each layout pass, so rows
         * bound or recycled since the last pass get hooked. Rows hooked earlier are left alone by
         * hookListener's own-listener check and by watchedViews.
         */
        private fun attachChildListeners(view: View, analyticsCollector: AnalyticsCollector) {
            val rv = view as RecyclerView

            for (i in 0 until rv.childCount) {
                analyticsCollector.attachListeners(rv.getChildAt(i))
            }
        }

        /**
         * Thin forwards used by the TextWatcher; each one acts on the collector instance it is
         * given.
         */
        private fun startInputSession(analyticsCollector: AnalyticsCollector) = analyticsCollector.createInputSession()

        private fun getInputSession(analyticsCollector: AnalyticsCollector): InputSession? {
            return analyticsCollector.inputSession
        }

        private fun beginInputFocus(analyticsCollector: AnalyticsCollector, view: View, hasFocus: Boolean)
                = analyticsCollector.startInputFocus(view, hasFocus)

        private fun isHardwareKeyboard(analyticsCollector: AnalyticsCollector)
                = analyticsCollector.hardwareKeyboard

        /**
         * Stores the environment code and picks the matching base URL. Any code other than the
         * three listed sets the URL to null.
         */
        fun setEnvironment(env: Int) {
            CollectionSession.setEnvironment(env)
            CollectionSession.setUrl(
                when (env) {
                    1 -> "https://test.formdata.example/formAnalytics/"
                    2 -> "https://formdata.example/formAnalytics/"
                    999999 -> "https://dev.formdata.example/formAnalytics/"
                    else -> null
                }
            )
        }

        /**
         * Runs DeviceDataCollector and forwards its result. On failure the caller's onFailure runs
         * first, then collection is switched off.
         */
        fun collectDeviceDataForSession(
            context: Context,
            onCompletion: (result: String?) -> Unit,
            onFailure: (result: String?, error: DataCollector.Error) -> Unit
        ) {
            if (CollectionSession.isEnabled()) {
                CollectionSession.setEnabled(true)
            }
            val deviceDataCollector = DeviceDataCollector(context)
            deviceDataCollector.collectData(onCompletion = { onCompletion(it) }, onFailure = { result, error ->
                onFailure(result, error)
                CollectionSession.setEnabled(false)
            })
        }

        /**
         * Pass-throughs to the process-wide CollectionSession, so ids set here apply to every
         * collector instance.
         */
        fun getSessionId() = CollectionSession.getSessionId()
        fun setMerchantId(merchantId: String) = CollectionSession.setMerchantId(merchantId)
        fun setSessionId(sessionId: String) = CollectionSession.setSessionId(sessionId)
    }

    /**
     * Creates the FormSession and its button list on first use. With no open press it does
     * nothing.
     */
    private fun flushButtonSession() {
        buttonSession?.let {
            CollectionSession.setFormSession(CollectionSession.getFormSession() ?: FormSession())
            CollectionSession.getFormSession()!!.button_sessions = CollectionSession.getFormSession()!!.button_sessions ?: ArrayList()
            CollectionSession.getFormSession()!!.button_sessions?.add(it)
            buttonSession = null
        }
    }

    /**
     * Clears both the shared and the per-instance reference, so the next focus gain starts a new
     * record. With nothing pending, for example a button press before any typing, it is a no-op.
     */
    private fun flushInputSession() {
        sharedInputSession?.let {
            CollectionSession.setFormSession(CollectionSession.getFormSession() ?: FormSession())
            if (CollectionSession.getFormSession()!!.input_sessions == null) {
                CollectionSession.getFormSession()!!.input_sessions = ArrayList()
            }
            CollectionSession.getFormSession()!!.input_sessions?.add(it)
            sharedInputSession = null
            inputSession = null
        }
    }

    /**
     * Depth-first walk. Leaves and excluded groups go to hookView; other groups are only descended
     * into and get no listener of their own.
     */
    private fun attachListeners(view: View) {
        if (isExcludedView(view) || view !is ViewGroup) {
            hookView(view)
        } else {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                attachListeners(child)
            }
        }
    }

    /**
     * Installs this collector only when no item click listener exists, so an app's own handler is
     * never replaced; in that case autocomplete picks are not recorded.
     */
    private fun setAutoCompleteItemListener(autoCompleteTextView: AutoCompleteTextView) {
        if (autoCompleteTextView.onItemClickListener == null) {
            autoCompleteTextView.onItemClickListener = this
        }
    }

    /**
     * Reuses an unflushed record if one exists and overwrites all its fields, so a second
     * ACTION_DOWN before ACTION_UP keeps only the latest press. The Button cast relies on onTouch
     * routing only Buttons here.
     */
    private fun recordButtonTap(view: View?, event: MotionEvent?) {
        buttonSession = buttonSession ?: ButtonSession()
        buttonSession?.let {
            it.button_session_id = AnalyticsUtil.generateId()
            it.button_title = (view as Button).text?.toString()
            it.element_id = view.id.toString()
            it.button_tap_begin_timestamp = TimeUtil.now()
            it.height = view.height
            it.width = view.width

            // The coordinates are relative to the button; without an event they stay unset.
            event?.let { motionEvent ->
                it.x_coordinate = motionEvent.x.toDouble()
                it.y_coordinate = motionEvent.y.toDouble()

            }
        }
    }

    /**
     * firstPass is true when called from ACTION_DOWN, before CompoundButton toggles itself, and
     * false from onClick, after the toggle. Example: an unchecked box is tapped. ACTION_DOWN reads
     * isChecked false, so initial_state is false. onClick reads true and negates it, which again
     * gives false. current_state is always the opposite of initial_state.
     */
    private fun recordCompoundButton(
        compoundButton: CompoundButton,
        event: MotionEvent?,
        firstPass: Boolean
    ) {
        try {
            CollectionSession.setFormSession(CollectionSession.getFormSession() ?: FormSession())
            CollectionSession.getFormSession()!!.compound_button_sessions = CollectionSession.getFormSession()!!.compound_button_sessions ?: ArrayList()

            val compoundButtonSession = CompoundButtonSession()
            compoundButtonSession.compound_button_session_id = AnalyticsUtil.generateId()
            compoundButtonSession.compound_button_tap_timestamp = TimeUtil.now()
            compoundButtonSession.compound_button_title = compoundButton.text.toString()
            compoundButtonSession.element_id = compoundButton.id
            compoundButtonSession.view_type = compoundButton.javaClass.simpleName
            compoundButtonSession.height = compoundButton.height
            compoundButtonSession.width = compoundButton.width

            // With an event, the point is relative to the widget. onClick has no event, so the
            // widget's x and y within its parent are stored instead.
            if (event != null) {
                compoundButtonSession.x_coordinate = event.x.toDouble()
                compoundButtonSession.y_coordinate = event.y.toDouble()
            } else {
                compoundButtonSession.screen_x_coordinate = compoundButton.x.toDouble()
                compoundButtonSession.screen_y_coordinate = compoundButton.y.toDouble()
            }

            // Chips whose r() returns false are stored without initial_state or current_state.
            if (compoundButton is Chip && !compoundButton.r()) {
                CollectionSession.getFormSession()!!.compound_button_sessions?.add(compoundButtonSession)
                return
            }

            compoundButtonSession.initial_state = if (firstPass) compoundButton.isChecked else !compoundButton.isChecked
            compoundButtonSession.current_state = !compoundButtonSession.initial_state!!

            CollectionSession.getFormSession()!!.compound_button_sessions?.add(compoundButtonSession)
        } catch (e: Exception) {
            // The exception is logged and not rethrown, so a recording error does not reach the
            // host's touch handling.
            AnalyticsUtil.logError(this.javaClass.simpleName, e)
        }
    }

    /**
     * Writes a complete record at once. The label is the content description, which is null when
     * unset.
     */
    private fun recordImageViewTap(view: View, event: MotionEvent?) {
        try {
            CollectionSession.setFormSession(CollectionSession.getFormSession() ?: FormSession())
            CollectionSession.getFormSession()!!.image_sessions = CollectionSession.getFormSession()!!.image_sessions ?: ArrayList()

            val imageViewSession = ImageViewSession()
            imageViewSession.image_view_session_id = AnalyticsUtil.generateId()
            imageViewSession.image_view_tap_timestamp = TimeUtil.now()
            imageViewSession.image_view_description = view.contentDescription?.toString()
            imageViewSession.view_type = view.javaClass.simpleName
            imageViewSession.element_id = view.id
            imageViewSession.height = view.height
            imageViewSession.width = view.width

            if (event != null) {
                imageViewSession.x_coordinate = event.x.toDouble()
                imageViewSession.y_coordinate = event.y.toDouble()
            } else {
                imageViewSession.screen_x_coordinate = view.x.toDouble()
                imageViewSession.screen_y_coordinate = view.y.toDouble()
            }

            CollectionSession.getFormSession()!!.image_sessions?.add(imageViewSession)
        } catch (e: Exception) {
            AnalyticsUtil.logError(this.javaClass.simpleName, e)
        }
    }

    /**
     * Chooses the listener for obj from one ListenerInfo field name. With no ListenerInfo or an
     * empty field, this collector is installed directly. If the field already holds this
     * collector, nothing changes. If it holds another listener, restoreListener takes the
     * alternate route so the app's listener stays.
     */
    private fun hookListener(obj: View, listenerInner: String) {
        val listenerInfo = getListenerInfo2(obj, context)
        if (listenerInfo == null) {
            restoreListener(listenerInner, obj, false)
        } else {
            when (getListenerInfo(listenerInner, listenerInfo)) {
                null -> restoreListener(listenerInner, obj, false)
                else -> {
                    val listenerClassName = getListenerInfo(listenerInner, listenerInfo)!!.javaClass.name
                    // This return makes repeated hooking of one view idempotent, for example
                    // RecyclerView rows after every layout.
                    if (isOwnListener(listenerClassName)) {
                        return
                    }

                    restoreListener(listenerInner, obj, true)
                }
            }
        }
    }

    /**
     * Keeps the record in progressbarSession; nothing reaches the form session until ACTION_UP
     * supplies the end state. initial_progress holds the value from before the drag.
     */
    private fun recordProgressBarTap(progressBar: ProgressBar, event: MotionEvent?) {
        val progressBarSession = ProgressbarSession().also {
            this.progressbarSession = it
        }
        progressBarSession.progressbar_session_id = AnalyticsUtil.generateId()
        progressBarSession.progressbar_tap_begin_timestamp = TimeUtil.now()
        progressBarSession.element_id = progressBar.id
        progressBarSession.initial_progress = progressBar.progress
        progressBarSession.view_type = progressBar.javaClass.simpleName
        progressBarSession.height = progressBar.height
        progressBarSession.width = progressBar.width

        event?.let {
            progressBarSession.x_coordinate = it.x.toDouble()
            progressBarSession.y_coordinate = it.y.toDouble()
        }
    }

    /**
     * The touch listener is set unconditionally to capture tap time and position. The selection
     * listener is set only if the app has none; otherwise selections are not recorded.
     */
    private fun hookSpinner(spinner: Spinner) {
        spinner.setOnTouchListener(this)

        if (spinner.onItemSelectedListener == null) {
            spinner.onItemSelectedListener = this
        }
    }

    /**
     * The tap timestamp and event come from the Spinner's last ACTION_DOWN, so a selection without
     * a fresh touch carries the earlier tap's values, or none.
     */
    private fun recordSpinnerSelection(spinner: Spinner, position: Int, event: MotionEvent?) {
        try {
            CollectionSession.setFormSession(CollectionSession.getFormSession() ?: FormSession())
            CollectionSession.getFormSession()!!.spinner_sessions = CollectionSession.getFormSession()!!.spinner_sessions ?: ArrayList()

            val spinnerSession = SpinnerSession()
            spinnerSession.spinner_session_id = AnalyticsUtil.generateId()
            spinnerSession.element_id = spinner.id
            spinnerSession.selected_item_timestamp = TimeUtil.now()
            spinnerSession.selected_item_index = position
            spinnerSession.height = spinner.height
            spinnerSession.width = spinner.width

            if (spinnerTapTimestamp != null) {
                spinnerSession.spinner_tap_timestamp = spinnerTapTimestamp!!
            }

            if (event != null) {
                spinnerSession.x_coordinate = event.x.toDouble()
                spinnerSession.y_coordinate = event.y.toDouble()
            } else {
                spinnerSession.screen_x_coordinate = spinner.x.toDouble()
                spinnerSession.screen_y_coordinate = spinner.y.toDouble()
            }

            CollectionSession.getFormSession()!!.spinner_sessions?.add(spinnerSession)
        } catch (e: Exception) {
            AnalyticsUtil.logError(this.javaClass.simpleName, e)
        }
    }

    /**
     * Click path, reached where restoreListener installed a click listener instead of a touch
     * listener. CompoundButton and EditText are matched before TextView because both extend it.
     * Plain Buttons and ProgressBars hit empty branches, so they are not recorded as text taps.
     */
    override fun onClick(view: View?) {
        try {
            when (view) {
                is CompoundButton -> recordCompoundButton(view, null, false)

                is EditText -> editTapPending = true

                is ImageView -> recordImageViewTap(view, null)

                is Button -> { }

                is ProgressBar -> { }

                is TextView -> recordTextViewTap(view, (null))
            }

            /***    Upload event    ***/
            AnalyticsPoster(AnalyticsUtil.getEndpoint(), context)

        } catch (e: Exception) {
            AnalyticsUtil.logError(this.javaClass.simpleName, e)
        }
    }

    /**
     * On focus loss, the stop time and total focused time are set on the per-instance record,
     * which replaces the shared one and is flushed. On focus gain a fresh record starts, and any
     * unflushed per-instance record is dropped.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        try {
            if (!hasFocus) {
                sharedInputSession?.let {
                    inputSession!!.focus_stop_timestamp = TimeUtil.now()

                    inputSession!!.ms_total_time_focused = TimeUtil.elapsed(inputSession!!.focus_start_timestamp, inputSession!!.focus_stop_timestamp)

                    sharedInputSession = inputSession

                    flushInputSession()
                }

                /***    Upload event    ***/
                if (CollectionSession.getFormSession()!!.input_sessions != null) {
                    AnalyticsPoster(AnalyticsUtil.getEndpoint(), context)
                }
            } else if (hasFocus) {
                // createInputSession must run first, because startInputFocus dereferences
                // inputSession with !!.
                createInputSession()
                startInputFocus(view, hasFocus)
            }
        } catch (e: Exception) {
            AnalyticsUtil.logError(this.javaClass.simpleName, e)
        }
    }

    /**
     * Appends to the autofill lists that startInputFocus creates only for AutoCompleteTextView,
     * the only view type this listener is set on. The item's x and y are relative to the drop-down
     * list.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        inputSession!!.epoch_autofill!!.add(TimeUtil.now())
        inputSession!!.autofilled_item_indices!!.add(position)
        inputSession!!.autofilled_item_coordinates!!.add(AutofillItemCoordinate(view!!.x.toDouble(), view.y.toDouble()))
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The Spinner cast holds because hookSpinner is the only place this class installs itself
        // as a selection listener.
        recordSpinnerSelection(parent as Spinner, position, lastTouchEvent)

        /***    Upload event    ***/
        AnalyticsPoster(AnalyticsUtil.getEndpoint(), context)
    }

    /**
     * Returning false leaves the key to the view's normal handling; the listener only notes that a
     * hardware key was seen.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        hardwareKeyboard = true

        return false
    }

    override fun onNothingSelected(parent: AdapterView<*>?) { }

    /**
     * Returns false in every case except CardView and plain ViewGroup on ACTION_DOWN, so the
     * widgets' own touch and click handling continues.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        try {
            CollectionSession.setFormSession(CollectionSession.getFormSession() ?: FormSession())

            // ACTION_DOWN starts or records an interaction, and ACTION_UP closes the button and
            // progress records opened here. Other actions, such as ACTION_MOVE, are ignored.
            if (event!!.action == MotionEvent.ACTION_DOWN) {
                when (view) {
                    is EditText -> {
                        editTapPending = true
                    }
                    is CompoundButton -> {
                        // firstPass is true because ACTION_DOWN arrives before the widget toggles.
                        recordCompoundButton(view, event, true)
                    }
                    is Button -> {
                        // A button press flushes any pending input record first, so a field that
                        // is still focused when the user submits is recorded.
                        flushInputSession()
                        recordButtonTap(view, event)
                    }
                    is ImageView -> {
                        recordImageViewTap(view, event)
                    }
                    is RatingBar, is SeekBar -> {
                        // Only RatingBar and SeekBar get press/release records; other ProgressBars
                        // match no branch.
                        recordProgressBarTap(view as ProgressBar, event)
                    }
                    is Spinner -> {
                        // Stored for onItemSelected, which receives no MotionEvent of its own.
                        this.lastTouchEvent = event
                        spinnerTapTimestamp = TimeUtil.now()
                    }

                    // This has to be placed after all checks for views that extend TextView
                    is TextView -> {
                        recordTextViewTap(view, event)
                    }
                    is CardView -> {
                        // A non-clickable card returns true and so receives the rest of the
                        // gesture; a clickable one returns false so its click still fires.
                        return !view.isClickable
                    }

                    // This has to be placed after all checks for views that extend ViewGroup
                    is ViewGroup -> {
                        // Bare containers keep only coordinates and size. For example, a tap at
                        // 40,120 in a 1080 by 600 layout stores x 40.0, y 120.0, height 600 and
                        // width 1080 with the current time.
                        CollectionSession.getFormSession()!!.touch_location_coordinates = CollectionSession.getFormSession()!!.touch_location_coordinates ?: ArrayList()
                        CollectionSession.getFormSession()!!.touch_location_coordinates?.add(
                            TouchCoordinate(TimeUtil.now(), event.x.toDouble(), event.y.toDouble(), view.height, view.width)
                        )
                        // Same return rule as for CardView.
                        return !view.isClickable
                    }
                }
            } else if (event.action == MotionEvent.ACTION_UP) {
                when (view) {
                    is Button -> {
                        buttonSession?.let {
                            it.button_tap_end_timestamp = TimeUtil.now()
                            // The press counts as long when TextUtil.elapsed reports more than
                            // 2000 ms between begin and end. A result of 2500 sets
                            // is_long_pressed; 1800 leaves it false.
                            it.is_long_pressed = TimeUtil.elapsed(it.button_tap_begin_timestamp, it.button_tap_end_timestamp) > 2000

                            flushButtonSession()
                        }
                    }
                    is RatingBar, is SeekBar -> {
                        // Max, min and current progress are read at release, so initial_progress
                        // and current_progress bracket the drag, for example 20 to 65 on a 0 to
                        // 100 SeekBar.
                        progressbarSession?.let { progressBarSession ->
                            CollectionSession.getFormSession()!!.progressbar_sessions = CollectionSession.getFormSession()!!.progressbar_sessions ?: ArrayList()

                            progressBarSession.progressbar_tap_end_timestamp = TimeUtil.now()

                            progressBarSession.max_progress = (view as ProgressBar).max
                            progressBarSession.min_progress = view.min
                            progressBarSession.current_progress = view.progress

                            CollectionSession.getFormSession()!!.progressbar_sessions?.add(progressBarSession)
                        }
                    }
                    is EditText -> {
                        // Releases on an EditText or Spinner return here, before the post below.
                        return false
                    }
                    is Spinner -> {
                        return false
                    }
                }


                /**    Upload event    **/
                AnalyticsPoster(AnalyticsUtil.getEndpoint(), context)

            }
        } catch (e: Exception) {
            AnalyticsUtil.logError(this.javaClass.simpleName, e)
        }

        return false
    }

    /**
     * Unlike the other record methods, this one has no try block, so its exceptions reach the
     * caller's catch in onTouch or onClick. For CheckedTextView, the current isChecked is taken as
     * initial_state and its negation as current_state.
     */
    private fun recordTextViewTap(view: View?, event: MotionEvent?) {
        CollectionSession.setFormSession(CollectionSession.getFormSession() ?: FormSession())
        CollectionSession.getFormSession()!!.text_sessions = CollectionSession.getFormSession()!!.text_sessions ?: ArrayList()

        val textViewSession = TextViewSession()
        textViewSession.text_session_id = AnalyticsUtil.generateId()
        textViewSession.text_tap_timestamp = TimeUtil.now()
        textViewSession.text_title = (view as TextView).text.toString()
        textViewSession.element_id = view.id
        textViewSession.height = view.height
        textViewSession.width = view.width

        if (event != null) {
            textViewSession.x_coordinate = event.x.toDouble()
            textViewSession.y_coordinate = event.y.toDouble()
        } else {
            textViewSession.screen_x_coordinate = view.x.toDouble()
            textViewSession.screen_y_coordinate = view.y.toDouble()
        }

        textViewSession.view_type = view.javaClass.simpleName

        if (view is CheckedTextView) {
            textViewSession.initial_state = view.isChecked
            textViewSession.current_state = !view.isChecked
        }

        CollectionSession.getFormSession()!!.text_sessions?.add(textViewSession)
    }

    /**
     * Replaces the per-instance record only; the shared record is left as it is.
     */
    private fun createInputSession() {
        inputSession = InputSession()
    }

    /**
     * Reads a named private field, such as mOnTouchListener, from a ListenerInfo object. A missing
     * field or a null object is logged and yields null, which hookListener treats as no listener.
     */
    private fun getListenerInfo(str: String, `object`: Any?): Any? {
        return try {
            `object`!!.javaClass.getDeclaredField(str)
            val declaredField = `object`.javaClass.getDeclaredField(str)
            declaredField.isAccessible = true
            declaredField[`object`]
        } catch (e: java.lang.Exception) {
            AnalyticsUtil.logError(this.javaClass.simpleName, e)
            null
        }
    }

    /**
     * Each EditText gets one watcher, which holds that field's typing-rhythm state across
     * callbacks. Android calls beforeTextChanged, then onTextChanged, then afterTextChanged for
     * each edit, and these methods depend on that order through previousLength and
     * deletionPending.
     */
    private fun createTextWatcher(view: View) = object: TextWatcher {
        // Text length before the current edit: set in beforeTextChanged and compared in
        // onTextChanged.
        private var previousLength: Int = 0

        // Time of the previous edit, used as the base for the next interval.
        private var lastTimestamp: Long = 0
        private var timestamp: Long = 0
        private var msDifference: Int = 0

        // Set in onTextChanged when the text got shorter, then read and cleared in
        // afterTextChanged.
        private var deletionPending: Boolean = false

        override fun afterTextChanged(editable: Editable?) {
            try {
                // Acts only while the collector has an input record with an id, that is, after
                // startInputFocus.
                if (getInputSession(this@AnalyticsCollector) != null && getInputSession(this@AnalyticsCollector)!!.input_session_id != null) {

                    getInputSession(this@AnalyticsCollector)!!.is_hardware_keyboard = isHardwareKeyboard(this@AnalyticsCollector)
                    // The interval is 0 for the first edit of a record, detected by an empty
                    // interval list. Otherwise, edits at 1000 and 1180 ms give 180.
                    timestamp = System.currentTimeMillis()

                    // If first added character in word
                    msDifference = if (getInputSession(this@AnalyticsCollector)!!.all_ms_difference_between_characters.isNotEmpty()) {
                        (timestamp - lastTimestamp).toInt()
                    } else 0

                    // Update final keypress timestamp
                    lastTimestamp = timestamp

                    // Deletions go only to all_ms_difference_between_characters, while insertions
                    // go to both lists, so ms_difference_between_characters holds typing intervals
                    // alone.
                    if (deletionPending) {
                        getInputSession(this@AnalyticsCollector)!!.all_ms_difference_between_characters.add(msDifference)
                    } else {
                        getInputSession(this@AnalyticsCollector)!!.ms_difference_between_characters.add(msDifference)
                        getInputSession(this@AnalyticsCollector)!!.all_ms_difference_between_characters.add(msDifference)
                    }

                    deletionPending = false

                    // number_of_keys_tapped counts all key epochs, deletions included. The
                    // per-character rate and total focused time are refreshed on every edit, so
                    // the record is current even if focus is never lost.
                    getInputSession(this@AnalyticsCollector)!!.input_length = editable!!.length
                    getInputSession(this@AnalyticsCollector)!!.number_of_keys_tapped = getInputSession(this@AnalyticsCollector)!!.all_epoch_input_keys.size
                    getInputSession(this@AnalyticsCollector)!!.current_ms_per_character = TimeUtil.msPerCharacter(
                        getInputSession(this@AnalyticsCollector)!!.first_character_timestamp,
                        getInputSession(this@AnalyticsCollector)!!.last_character_timestamp,
                        getInputSession(this@AnalyticsCollector)!!.number_of_keys_tapped)
                    getInputSession(this@AnalyticsCollector)!!.focus_stop_timestamp = TimeUtil.now()
                    getInputSession(this@AnalyticsCollector)!!.ms_total_time_focused = TimeUtil.elapsed(
                        getInputSession(this@AnalyticsCollector)!!.focus_start_timestamp,
                        getInputSession(this@AnalyticsCollector)!!.focus_stop_timestamp)

                    // Publishing to the shared slot is what lets focus loss or a button press
                    // flush this record.
                    sharedInputSession = getInputSession(this@AnalyticsCollector)
                }

            } catch (e: Exception) {
                AnalyticsUtil.logError(this.javaClass.simpleName, e)
            }
        }

        // If text changes in a focused field that has no record yet, for example when focus
        // arrived before hooking, a record is started here as well.
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            try {
                if (getInputSession(this@AnalyticsCollector) == null && sharedInputSession == null && (view as EditText).isFocused) {
                    startInputSession(this@AnalyticsCollector)
                    beginInputFocus(this@AnalyticsCollector, view, true)
                }

                if (getInputSession(this@AnalyticsCollector) != null && getInputSession(this@AnalyticsCollector)!!.input_session_id != null) {
                    // If first added character in word
                    if (getInputSession(this@AnalyticsCollector)!!.all_ms_difference_between_characters.isEmpty()) {
                        lastTimestamp = 0
                    }
                    // Length before the edit, compared in onTextChanged to tell deletions from
                    // insertions.
                    previousLength = charSequence!!.length

                    sharedInputSession = getInputSession(this@AnalyticsCollector)
                }
            } catch (e: Exception) {
                AnalyticsUtil.logError(this.javaClass.simpleName, e)
            }
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            try {
                if (getInputSession(this@AnalyticsCollector) != null && getInputSession(this@AnalyticsCollector)!!.input_session_id != null) {
                    // A value of 0 means no character has been timed yet in this record.
                    if (getInputSession(this@AnalyticsCollector)!!.first_character_timestamp == 0L) {
                        getInputSession(this@AnalyticsCollector)!!.first_character_timestamp = TimeUtil.now()
                    }

                    // Negative growth marks a deletion; for example, previousLength 5 and a new
                    // length of 4 gives -1.
                    if (charSequence!!.length - previousLength < 0) {
                        deletionPending = true
                        getInputSession(this@AnalyticsCollector)!!.epoch_deletions.add(TimeUtil.now())
                    }

                    // Text ending with the current clipboard text is flagged as pasted, and no key
                    // epoch is added. Otherwise only edits that grow the text by at most one
                    // character count as keys, so a 6-character autocomplete insert adds no key
                    // epoch.
                    if (!AnalyticsUtil.getClipboardText(context).isNullOrEmpty() && charSequence.endsWith(AnalyticsUtil.getClipboardText(context).toString())) {
                        getInputSession(this@AnalyticsCollector)!!.is_pasted = true
                    } else if (charSequence.length - previousLength <= 1) {
                        // Deletions also reach this branch, because negative growth is at most
                        // one. They are added to all_epoch_input_keys only, while typed characters
                        // also update last_character_timestamp and epoch_input_keys.
                        if (!deletionPending) {
                            getInputSession(this@AnalyticsCollector)!!.last_character_timestamp = TimeUtil.now()
                            getInputSession(this@AnalyticsCollector)!!.all_epoch_input_keys.add(TimeUtil.now())
                            getInputSession(this@AnalyticsCollector)!!.epoch_input_keys.add(TimeUtil.now())
                        } else {
                            getInputSession(this@AnalyticsCollector)!!.all_epoch_input_keys.add(TimeUtil.now())
                        }
                    }
                }
            } catch (e: Exception) {
                AnalyticsUtil.logError(this.javaClass.simpleName, e)
            }
        }
    }

    /**
     * Reads View's private mListenerInfo field from the given view; the View built from the
     * context serves only to obtain the View class. It returns null on a reflection failure or
     * when the view holds no ListenerInfo, and hookListener treats both as no existing listener.
     */
    @Suppress("DEPRECATION")
    private fun getListenerInfo2(view: View?, context: Context?): Any? {
        return try {
            val declaredField: Field = View(context).javaClass.getDeclaredField("mListenerInfo")
            declaredField.isAccessible = true
            declaredField[view]
            declaredField[view]
        } catch (e: java.lang.Exception) {
            AnalyticsUtil.logError(this.javaClass.simpleName, e)
            null
        }
    }

    /**
     * Requires inputSession to be non-null. Sets focus_method from editTapPending: a touch or
     * click on the field just before focus gives Tapped, and any other focus gain, including
     * programmatic focus, gives Tabbed.
     */
    private fun startInputFocus(view: View?, hasFocus: Boolean) {
        hardwareKeyboard = false
        inputSession!!.input_session_id = AnalyticsUtil.generateId()
        inputSession!!.input_session_start_timestamp = TimeUtil.now()
        inputSession!!.focus_start_timestamp = TimeUtil.now()
        inputSession!!.element_id = view!!.id
        inputSession!!.view_type = view.javaClass.simpleName

        // Autofill lists exist only on AutoCompleteTextView records, matching the only views that
        // get the item click listener.
        if (view is AutoCompleteTextView) {
            inputSession!!.threshold = view.threshold
            inputSession!!.epoch_autofill = ArrayList()
            inputSession!!.autofilled_item_indices = ArrayList()
            inputSession!!.autofilled_item_coordinates = ArrayList()
        }

        if (editTapPending && hasFocus) {
            editTapPending = false
            inputSession!!.focus_method = "Tapped"
        } else {
            inputSession!!.focus_method = "Tabbed"
        }
    }

    /**
     * An exact class-name match identifies a listener installed by any instance of this collector.
     */
    private fun isOwnListener(listenerClassName: String) = listenerClassName == "com.jalvafen.api.analytics.AnalyticsCollector"

    /**
     * Groups whose children come from an adapter are hooked whole rather than walked.
     */
    private fun isExcludedView(view: View) = view is Spinner || view is RecyclerView

    /**
     * isOnClickListener is true when the checked field already holds another listener. Touch
     * field: if free, set the touch listener; if taken, fall back to a click listener, but only
     * when none exists. Focus field: set only when free. Click field: if free, set the click
     * listener; if taken, use touch instead.
     */
    private fun restoreListener(listenerInner: String, obj: View, isOnClickListener: Boolean) {
        when (listenerInner) {
            "mOnTouchListener" -> {
                if (!isOnClickListener) {
                    obj.setOnTouchListener(this)
                } else if (!obj.hasOnClickListeners()) {
                    obj.setOnClickListener(this)
                }
            }
            "mOnFocusChangeListener" -> {
                if (!isOnClickListener) {
                    obj.onFocusChangeListener = this
                }
            }
            "mOnClickListener" -> {
                if (!isOnClickListener) {
                    obj.setOnClickListener(this)
                } else {
                    obj.setOnTouchListener(this)
                }
            }
        }
    }

    /**
     * Chooses listeners by widget type. The branch order follows inheritance: ImageView,
     * CompoundButton and Button come before TextView, EditText comes before TextView, and
     * RadioGroup and Spinner come before the ViewGroup catch-all.
     */
    private fun hookView(view: View?) {
        view?.let {
            try {
                if (view is RecyclerView) {
                    // RecyclerView rows appear and are recycled over time, so its children are
                    // hooked again after every layout pass.
                    view.viewTreeObserver.addOnGlobalLayoutListener {
                        attachChildListeners(view, this)
                    }
                } else {
                    when (view) {
                        is ImageView, is CompoundButton, is ProgressBar, is Button -> {
                            hookListener(view, "mOnTouchListener")
                        }
                        is EditText -> {
                            hookListener(view, "mOnTouchListener")
                            hookListener(view, "mOnFocusChangeListener")
                            // add returns false for a view already watched, so hooking it again
                            // never stacks TextWatchers.
                            if (watchedViews.add(view)) {
                                view.addTextChangedListener(createTextWatcher(view))
                            }
                            if (view is AutoCompleteTextView) {
                                setAutoCompleteItemListener(view)
                            }
                            // The key listener is set only when AnalyticsUtil reports a hardware
                            // keyboard.
                            if (AnalyticsUtil.hasHardwareKeyboard(context)) {
                                view.setOnKeyListener(this)
                            }
                        }
                        is TextView -> {
                            hookListener(view, "mOnTouchListener")
                        }
                        is Spinner -> {
                            hookSpinner(view)
                        }
                        is RadioGroup -> {
                            // Radio buttons are hooked one by one, and the group itself gets no
                            // listener.
                            for (i in 0 until view.childCount) {
                                hookView(view.getChildAt(i))
                            }
                        }
                        // Needs to be set after all checks for Views that extend ViewGroups
                        is ViewGroup -> {
                            hookListener(view, "mOnTouchListener")
                        }
                    }
                }
            } catch (e: Exception) {
                AnalyticsUtil.logError(this.javaClass.simpleName, e)
            }
        }
    }
}
