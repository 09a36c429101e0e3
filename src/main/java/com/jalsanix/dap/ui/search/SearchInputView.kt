package com.jalsanix.dap.ui.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Editable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.viewext.applyAttributes
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jalsanix.dap.ui.databinding.ViewSearchInputBinding
import com.selnolin.R
import image.glide.SearchTextWatcher
import io.reactivex.Observable

/**
 * Lint is silenced for the whole class because the design R resources are referenced here.
 */
@SuppressLint("NonConstantResourceId")
public class SearchInputView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
  defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes), SearchTextWatcher {

  private val binding: ViewSearchInputBinding

  /**
   * @return The used [EditText].
   **/
  val editText: EditText

  /**
   * Gets or sets the current search input.
   **/
  public var searchInput: String = ""
    set(value) {
      // The field is stored before setEditText runs, so afterTextChanged re-entering through this
      // setter finds equal text and stops.
      field = value
      // actionText mirrors the input so the same text shows while the view is disabled.
      binding.actionText.text = value

      setEditText(value)
    }

  /**
   * Gets or sets the current hint.
   **/
  public var hint: CharSequence?
    get() = editText.hint
    set(hint) {
      editText.hint = hint
      binding.actionText.hint = hint
    }

  /**
   * Gets or sets the current back icon.
   **/
  public var backIcon: Drawable? = null
    set(value) {
      field = value
      updateBackIcon(backEnabled)
    }

  /**
   * Gets or sets the current search icon.
   **/
  public var searchIcon: Drawable? = null
    set(value) {
      field = value
      updateBackIcon(backEnabled)
    }

  /**
   * Gets or sets the current back icon content description.
   **/
  public var backIconContentDescription: String? = null
    set(value) {
      field = value
      binding.clearIcon.contentDescription = value
    }

  /**
   * Gets or sets the current clear icon.
   **/
  public var clearIcon: Drawable? = null
    set(value) {
      field = value
      // The clear drawable goes into the searchIcon view, which onClearClicked is bound to.
      binding.searchIcon.setImageDrawable(clearIcon)
      updateClearVisibility()
    }

  /**
   * Gets or sets the current clear icon content description.
   **/
  public var clearIconContentDescription: String? = null
    set(value) {
      field = value
      binding.searchIcon.contentDescription = value
    }

  /**
   * Gets or sets a listener to invoke when search input changes.
   *
   * @see afterTextChanged
   **/
  public var onSearchInputChanged: ((String) -> Unit)? = null

  /**
   * Gets or sets a listener to invoke when the search action of the keyboard is triggered.
   **/
  public var onSearchInputSubmitted: ((String) -> Unit)? = null

  /**
   * Gets or sets a listener to invoke when clicking the (input clear) icon.
   **/
  public var onClearInputClick: (() -> Unit)? = null

  /**
   * Gets or sets a listener to invoke when clicking the back icon.
   **/
  public var onBackClick: (() -> Unit)? = null

  /**
   * Together with a non-empty searchInput, this decides whether the clear icon is visible.
   */
  private var clearEnabled: Boolean = true

  private var backEnabled: Boolean = true

  init {
    // Binding is assigned first because the property setters and listeners below all use it.
    binding = ViewSearchInputBinding.inflate(LayoutInflater.from(context), this)

    // A background from XML or a style is kept; the default applies only when none is set.
    if (background == null) background = ContextCompat.getDrawable(context, R.drawable.shape_rounded_search_activity_background)

    gravity = Gravity.CENTER_VERTICAL

    editText = binding.inputField

    binding.searchIcon.setOnClickListener { onClearClicked() }

    setupListeners()
    setupAccessibilityDelegate()

    // Attributes are applied last, so their setters find binding, editText and the listeners
    // already in place.
    applyAttributes(attrs)
  }

  private fun setupListeners() {
    // Listen for text changes on edit text.
    binding.inputField.addTextChangedListener(this)

    // Listen for the IME search key action.
    binding.inputField.setOnEditorActionListener { textView, actionId, keyEvent ->
      val event = actionId == EditorInfo.IME_ACTION_SEARCH

      // Only the search action is consumed; any other IME action returns false and keeps its
      // default handling.
      if (event) {
        onSearchInputSubmitted?.invoke(binding.inputField.text.toString())
      }

      event
    }
  }

  private fun setupAccessibilityDelegate() {
    ViewCompat.setAccessibilityDelegate(binding.actionText, object : AccessibilityDelegateCompat() {
      override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // With empty actionText the empty string is passed; otherwise the hint is.
        if (binding.actionText.text.isEmpty()) {
          info.setHintText("")
        } else {
          info.setHintText(binding.actionText.hint)
        }
      }
    })
  }

  private fun updateBackIcon(isShown: Boolean) {
    if (isShown) {
      // The back icon is shown in the clearIcon view, and its click goes to onBackClick.
      binding.clearIcon.setImageDrawable(backIcon)
      binding.clearIcon.setOnClickListener { onBackIconClicked() }
    } else {
      binding.clearIcon.setImageDrawable(searchIcon)
      binding.clearIcon.setOnClickListener(null)
      binding.clearIcon.isClickable = false
    }
  }

  private fun updateClearVisibility() {
    // INVISIBLE keeps the icon's space, so the text field doesn't shift when it appears.
    val visibility = if (clearEnabled && searchInput.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    binding.searchIcon.visibility = visibility
  }

  private fun setEditText(text: String) {
    val editText = binding.inputField

    // The equality check and listener removal stop setText from calling afterTextChanged and
    // looping back into searchInput.
    if (editText.text.toString() != text) {
      editText.removeTextChangedListener(this)
      editText.setText(text)
      editText.addTextChangedListener(this)
      // Moves the caret to the end, e.g. after "cat" the caret sits at index 3.
      editText.setSelection(text.length)

      updateClearVisibility()
    }
  }

  private fun onClearClicked() {
    // This fires afterTextChanged, so onSearchInputChanged gets "" before onClearInputClick runs.
    binding.inputField.setText("")

    onClearInputClick?.invoke()
  }

  private fun onBackIconClicked() {
    onBackClick?.invoke()
  }

  override fun afterTextChanged(editable: Editable?) {
    val text = editable?.toString() ?: ""

    // The setter then calls setEditText, which does nothing because the text already matches.
    searchInput = text

    onSearchInputChanged?.invoke(text)

    updateClearVisibility()
  }

  /**
   * Sets whether the back button in this search input is enabled.
   **/
  public fun setBackEnabled(value: Boolean) {
    backEnabled = value

    updateBackIcon(backEnabled)
  }

  /**
   * Sets the tint for the back icon.
   **/
  public fun setBackIconTint(colorStateList: ColorStateList) {
    binding.clearIcon.imageTintList = colorStateList
  }

  /**
   * Sets whether the clear button is enabled.
   **/
  public fun setClearEnabled(value: Boolean) {
    clearEnabled = value
    binding.searchIcon.setImageDrawable(clearIcon)

    updateClearVisibility()
  }

  /**
   * Sets the tint for the clear icon.
   **/
  public fun setClearIconTint(colorStateList: ColorStateList) {
    binding.searchIcon.imageTintList = colorStateList
  }

  /**
   * Gets a reactive observable stream for the input values of this view.
   **/
  public fun textChanges(): Observable<String> =
    binding.inputField.afterTextChangeEvents().map { it.editable.toString() }

  override fun setEnabled(isEnabled: Boolean) {
    // Only one of the two views is ever shown: the editable field or the read-only actionText.
    if (isEnabled) {
      binding.inputField.visibility = View.VISIBLE
      binding.actionText.visibility = View.GONE
    } else {
      binding.actionText.visibility = View.VISIBLE
      binding.inputField.visibility = View.GONE
    }
  }
}
