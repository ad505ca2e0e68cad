/*
 * Settings screen that builds its preference list from XML and wraps it in a layout that adds a
 * toolbar. It listens to the default SharedPreferences from onCreate until onDestroy. When certain
 * keys change, it logs an event through Analytics2. For the theme, analytics and ad-frequency keys
 * it also shows a snackbar whose action restarts the app. The theme is read from the same
 * preferences before the activity's views are created.
 */
package com.lorlanix.stm.settings

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.lorlanix.stm.mvd.R
import unnamed.Analytics2
import unnamed.AppCompatPreferenceActivity
import unnamed.AppConfig
import unnamed.ThemeUtils2

class PreferenceActivity : AppCompatPreferenceActivity(), SharedPreferences.OnSharedPreferenceChangeListener {

    fun showRestartSnackbar() {
        val snackbar = Snackbar.make(findViewById<View>(android.R.id.content)!!,
                R.string.pref_activity_changes_will_apply_when_restart, 0)
        // The action takes the package's launch intent and starts it with makeRestartActivityTask,
        // which clears the task and starts the root activity again. The !! throws if the package
        // has no launch intent.
        snackbar.setAction(R.string.restart) {
            val packageManager = packageManager
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            val componentName = intent!!.component
            val mainIntent = Intent.makeRestartActivityTask(componentName)
            startActivity(mainIntent)
        }
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.snackbar_error_text_color))
        // The action text and the message text share snackbar_error_text_color, drawn on the
        // snackbar_error_color background.
        val color = ContextCompat.getColor(this, R.color.snackbar_error_text_color)
        val bar = snackbar.view
        bar.setBackgroundColor(ContextCompat.getColor(this, R.color.snackbar_error_color))
        // The !! throws if the snackbar view has no view with this id.
        val textView = bar.findViewById<TextView>(R.id.snackbar_text)!!
        textView.setTextColor(color)
        snackbar.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme has to come before super.onCreate for the theme to apply to the views created
        // there.
        setTheme(if (PreferenceManager.getDefaultSharedPreferences(this).
                        getBoolean("pref_theme_deepdark_enabled", false))
            R.style.AppTheme_DeepDark
        else
            R.style.AppTheme
        )
        super.onCreate(savedInstanceState)
        // The status bar takes its colour from a theme attribute that matches the chosen theme.
        if (PreferenceManager.getDefaultSharedPreferences(this).
                        getBoolean("pref_theme_deepdark_enabled", false))
            ThemeUtils2.setStatusBarColor(this, android.R.attr.windowBackground)
        else
            ThemeUtils2.setStatusBarColor(this, android.R.attr.colorPrimaryDark)
        addPreferencesFromResource(R.xml.preferences)
        listView.divider = null

        // The framework's content view is taken out and put inside activity_settings, so the
        // toolbar from that layout sits with the preference list.
        val content = findViewById<ViewGroup>(android.R.id.content)!!
        val oldContent = content.getChildAt(0)
        val vg = View.inflate(this, R.layout.activity_settings, null) as LinearLayout
        // The old content must lose its parent before addView, because a view that already has a
        // parent cannot be added to another one.
        content.removeAllViews()

        vg.addView(oldContent)
        content.addView(vg)

        // The toolbar lives in activity_settings, so this lookup only works once vg has been added
        // to the content.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        delegate.setSupportActionBar(toolbar)
        val supportActionBar = delegate.supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
        // Paired with the unregister in onDestroy, so no preference change reaches this activity
        // after it is destroyed.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this)
        Analytics2.logScreen("settings_screen")
    }

    override fun onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == null) return
        when (key) {
            "pref_first_activity" -> {
                // The value is stored as a string. Integer.valueOf throws on text that is not a
                // number. For example, "2" logs stops_screen, while any value outside 0–3 logs an
                // empty name.
                val preference = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("pref_first_activity", "1") ?: "1")
                var name = ""
                when (preference) {
                    0 -> name = "lines_screen"
                    1 -> name = "map_screen"
                    2 -> name = "stops_screen"
                    3 -> name = "inter_screen"
                }
                Analytics2.logEvent("preference_changed", mapOf(Pair("pref_name", "pref_first_activity"), Pair("pref_value", name)))
            }
            "pref_theme_deepdark_enabled" ->  {
                showRestartSnackbar()
                // The value is read again from the default preferences rather than from the
                // sharedPreferences argument.
                val enabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_theme_deepdark_enabled", false)
                logPreferenceChange("pref_theme_deepdark_enabled", enabled)
            }
            "pref_external_directions_enabled" -> {
                val enabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_external_directions_enabled", false)
                // The change takes effect at once through AppConfig.instance, so this key shows no
                // restart snackbar.
                if (enabled) AppConfig.instance.externalDirectionsVisibility = View.VISIBLE
                else AppConfig.instance.externalDirectionsVisibility = View.GONE
                logPreferenceChange("pref_external_directions_enabled", enabled)
            }
            "pref_analytics_enabled" -> {
                showRestartSnackbar()
                // Analytics counts as enabled when the key is absent.
                val enabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_analytics_enabled", true)
                logPreferenceChange("pref_analytics_enabled", enabled)
            }
            "pref_ads_frequency" -> {
                showRestartSnackbar()
                val preference = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_ads_frequency", "100") ?: "100"
                // parseInt followed by toString normalises the logged value, so "050" is logged as
                // "50". Text that is not a number throws.
                Analytics2.logEvent("preference_changed", mapOf(Pair("pref_name", "pref_ads_frequency"), Pair("pref_value", Integer.parseInt(preference).toString())))
            }
        }
    }

    companion object {
        @JvmField
        val initialValue = 0

        /**
         * The boolean is logged as the string "true" or "false" under the key pref_value.
         */
        fun logPreferenceChange(pref: String, value: Boolean) {
            Analytics2.logEvent("preference_changed", mapOf(Pair("pref_name", pref), Pair("pref_value", if(value) "true" else "false")))
        }
    }
}
