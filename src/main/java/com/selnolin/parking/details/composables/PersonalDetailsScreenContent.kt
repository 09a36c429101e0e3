/*
 * Builds the scrolling personal-details form screen in Compose. It lays out contact and address
 * inputs, the vehicle section, a travel-purpose switch and, for screens that are not a new
 * registration, a block of consent checkboxes. Every control reads its value from a field of the
 * shared PersonalDetailsForm through collectAsState and writes changes back with setValue, so the
 * form object holds all input state and this code keeps none of its own beyond an interaction
 * source. Navigation-style actions, such as choosing a state, opening the terms or privacy pages
 * and picking vehicles, are only passed up through the caller's callbacks.
 */
package com.selnolin.parking.details.composables

import accessibility.asHeading
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isEditable
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import app.compose.buttons.CheckboxRow
import com.selnolin.dalrator.account.vehicle.model.VehicleUIModel
import com.selnolin.dalrator.parking.details.model.PersonalDetailsForm
import com.selnolin.generic.compose.composables.InputField
import com.selnolin.R
import com.selnolin.user.model.TravelPurpose
import com.jalsanix.utility.utils.android.form.FormField
import com.jalsanix.utility.utils.android.form.FormSelection
import app.details.composables.SegmentedControl
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor
import app.account.details.VehicleDetailsUIModel

/**
 * Maps the two-valued travel purpose onto a left/right segmented control: business is shown on the
 * left and leisure on the right. It reads the value from field.valueFlow and writes the user's
 * choice back to the same field.
 */
@Composable
private fun TravelPurposeSection(
    field: FormField<TravelPurpose>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppSpacing.small),
    ) {
        // Collected inside the Column, so the control recomposes whenever the field's flow emits a
        // new purpose.
        val purpose by field.valueFlow.collectAsState()

        Text(
            text = stringResource(R.string.today_personal_details_travel_purpose_header),
            modifier = Modifier.asHeading(),
            color = AppThemeAccessor.colors.onSurface,
            style = AppThemeAccessor.typography.sectionTitle,
        )

        SegmentedControl(
            textLeft = stringResource(R.string.today_personal_details_travel_purpose_business),
            textRight = stringResource(R.string.today_personal_details_travel_purpose_leisure),
            position = when (purpose) {
                // Any other value, including null, is displayed as Left without writing anything
                // to the field. Business therefore looks selected until the user taps a segment,
                // and only that tap stores a value.
                TravelPurpose.BUSINESS -> SegmentedPosition.Left
                TravelPurpose.LEISURE -> SegmentedPosition.Right
                else -> SegmentedPosition.Left
            },
            onChange = {
                when (it) {
                    // The mirror mapping of the display branch. Each position writes exactly one
                    // enum value, so tapping Left on an unset field stores BUSINESS for the first
                    // time.
                    SegmentedPosition.Left -> field.setValue(TravelPurpose.BUSINESS)
                    SegmentedPosition.Right -> field.setValue(TravelPurpose.LEISURE)
                }
            },
        )
    }
}

/**
 * Groups the consent options: two plain checkboxes, optional password inputs and the linked terms
 * checkbox. Each one is bound directly to its own PersonalDetailsForm field.
 */
@Composable
private fun CheckboxSection(
    form: PersonalDetailsForm,
    useTermsAndConditionsLabel: Boolean,
    showPasswordFields: Boolean,
    onTermsAndConditionsClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsCheck: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // animateContentSize makes the column grow and shrink smoothly when showPasswordFields toggles
    // the password inputs in or out.
    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.medium),
    ) {
        // The flow value may be null, and the elvis operator renders that as unchecked. The field
        // stays null until the user first toggles it.
        CheckboxRow(
            label = stringResource(R.string.personalDetails_YouConfirmDate),
            checked = form.offers.valueFlow.collectAsState().value ?: false,
            onCheckedChange = { form.offers.setValue(it) },
            modifier = Modifier.padding(horizontal = AppSpacing.medium),
        )

        // The label depends only on useTermsAndConditionsLabel: true selects one string resource
        // and false the other. The bound field, rememberDetails, is the same in both cases.
        CheckboxRow(
            label = stringResource(
                when (useTermsAndConditionsLabel) {
                    true -> R.string.personalDetails_TermsAndConditions
                    false -> R.string.personalDetails_acceptBusinessTerms
                },
            ),
            checked = form.rememberDetails.valueFlow.collectAsState().value ?: false,
            onCheckedChange = { form.rememberDetails.setValue(it) },
            modifier = Modifier.padding(horizontal = AppSpacing.medium)
        )

        // The two inputs are bound to form.password's mainFormField and confirmFormField, and each
        // also receives the whole form.password as confirmedField. The keyboard action is Next on
        // the first input and Done on the second, so the IME moves from the first to the second
        // and then finishes.
        if (showPasswordFields) {
            Column(modifier = Modifier.padding(start = AppSpacing.spacingXl40)) {
                InputField(
                    field = form.password.mainFormField,
                    modifier = Modifier.fillMaxWidth(),
                    confirmedField = form.password,
                    placeholder = stringResource(R.string.driving_license),
                    isPassword = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next,
                    ),
                )
                InputField(
                    field = form.password.confirmFormField,
                    modifier = Modifier.fillMaxWidth(),
                    confirmedField = form.password,
                    placeholder = stringResource(R.string.driving_license_country),
                    isPassword = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done,
                    ),
                )
            }
        }

        // Drawn full width on a fixed light background with inner padding, so it stands apart from
        // the plain checkboxes above it.
        TermsAndConditionsCheckbox(
            selection = form.termsAndCond,
            onTermsAndConditionsClick = onTermsAndConditionsClick,
            onPrivacyPolicyClick = onPrivacyPolicyClick,
            onCheck = onTermsAndConditionsCheck,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF0F2F5))
                .padding(AppSpacing.medium),
        )
    }
}

/**
 * Builds the terms checkbox label from a template string resource that takes two arguments: the
 * terms text and the privacy text. It then finds those inserted texts in the formatted sentence
 * and makes each one a clickable link that calls the matching callback.
 */
@Composable
private fun TermsAndConditionsCheckbox(
    selection: FormSelection,
    onTermsAndConditionsClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onCheck: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Validation state comes from selection.result, which is a separate flow from valueFlow, the
    // flow that drives the tick mark.
    val isChecked by selection.result.collectAsState()

    val termsTexts = stringResource(R.string.term_apostrophes)
    val privacyPolicyText = stringResource(R.string.privacy_apostrophes)

    val context = stringResource(
        R.string.parking_book_terms_and_conditions,
        termsTexts,
        privacyPolicyText,
    )

    // Colour follows result: only an explicit false picks the error colour, and null or any other
    // value falls into the else branch and uses the link colour. For example, a result of null
    // shows the link colour, while false shows the error colour.
    val secondaryHighlightedText = SpanStyle(
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline,
        color = when (isChecked) {
            false -> AppThemeAccessor.colors.error
            else -> AppThemeAccessor.colors.link
        },
    )
    val subtleHighlightedText = SpanStyle(
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline,
        color = when (isChecked) {
            false -> AppThemeAccessor.colors.error
            else -> AppThemeAccessor.colors.link
        },
    )

    // These listeners only forward to the caller's callbacks. Navigation to the terms or privacy
    // content happens outside this composable.
    val onTermsLinkClick = LinkInteractionListener {
        onTermsAndConditionsClick()
    }
    val onPrivacyLinkClick = LinkInteractionListener {
        onPrivacyPolicyClick()
    }

    // The link ranges are taken from where each inserted text first occurs in the formatted
    // sentence. For example, if the terms text has 5 characters and starts at index 20, its link
    // covers 20 until 25.
    val termsStart = context.indexOf(termsTexts)
    val privacyStart = context.indexOf(privacyPolicyText)

    val annotatedText = buildAnnotatedString {
        append(context)
        // When result is exactly false, the whole sentence is underlined, not just the two links,
        // which draws attention to the unaccepted terms.
        if (isChecked == false) {
            addStyle(SpanStyle(textDecoration = TextDecoration.Underline), 0, context.length)
        }
        // A link annotation on this range makes a tap on the terms text call
        // onTermsAndConditionsClick instead of toggling the checkbox, and it styles that range
        // with the colour chosen above.
        addLink(
            LinkAnnotation.Clickable(termsTexts, TextLinkStyles(secondaryHighlightedText), onTermsLinkClick),
            termsStart,
            termsStart + termsTexts.length,
        )
        addLink(
            LinkAnnotation.Clickable(termsTexts, TextLinkStyles(subtleHighlightedText), onPrivacyLinkClick),
            privacyStart,
            privacyStart + privacyPolicyText.length,
        )
    }

    // The tick mark reads valueFlow, not result, and null is shown as unchecked.
    val isCheckedValue = selection.valueFlow.collectAsState().value ?: false

    // onCheck runs before setValue, so the caller's callback fires before the new checked value
    // reaches the form.
    val onTermsCheckedChange: (Boolean) -> Unit = {
        onCheck()
        selection.setValue(it)
    }

    CheckboxRow(
        label = annotatedText,
        checked = isCheckedValue,
        onCheckedChange = onTermsCheckedChange,
        modifier = modifier,
    )
}

/**
 * Public entry point for the screen. The caller owns the form and every callback.
 * isNewRegistration hides the whole checkbox block, and showPasswordFields only matters when that
 * block is visible.
 */
@Composable
fun PersonalDetailsScreenContent(
    form: PersonalDetailsForm,
    vehicleState: VehicleDetailsUIModel,
    useTermsAndConditionsLabel: Boolean,
    isNewRegistration: Boolean,
    showPasswordFields: Boolean,
    onUSStateClick: () -> Unit,
    onVehicleClick: (VehicleUIModel) -> Unit,
    onUseOtherVehicleClick: () -> Unit,
    onSaveVehicleChange: (Boolean) -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onTermsAndConditionsCheck: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Fills the available space and scrolls vertically, because the inputs plus the vehicle and
    // consent sections can be taller than the screen.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        // This interaction source is remembered across recompositions and given to the read-only
        // state input below. Its pressed state is what triggers the state picker for touch users.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()

        // Pressing the read-only state field opens the state picker
        LaunchedEffect(isPressed) {
            // The effect restarts every time isPressed changes. The check keeps the release from
            // also calling onUSStateClick, so one press and release opens the picker once.
            if (isPressed) {
                onUSStateClick()
            }
        }

        // Each text input uses ImeAction.Next, so the keyboard's action button moves focus down
        // through the fields in the order they are declared here.
        Column(modifier = Modifier.padding(horizontal = AppSpacing.medium)) {
            Text(
                modifier = Modifier
                    .asHeading()
                    .padding(bottom = AppSpacing.medium),
                text = stringResource(R.string.today_personal_details_header_details),
                color = AppThemeAccessor.colors.onSurface,
                style = AppThemeAccessor.typography.sectionTitle,
            )
            InputField(
                field = form.firstName,
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.personalDetails_FirstName),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
            )
            InputField(
                field = form.lastName,
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.personalDetails_LastName),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
            )
            InputField(
                field = form.email,
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.personalDetails_EmailAddress),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next,
                ),
            )
            InputField(
                field = form.phoneNumber,
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.personalDetails_PhoneNumber),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next,
                ),
            )

            InputField(
                field = form.address,
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.com_airportparking_create_account_hint_address_line_1),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
            )

            InputField(
                field = form.zipCode,
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.com_airportparking_create_account_hint_address_line_2),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
            )

            // The hint is read into a local so the same text can serve as the accessibility
            // contentDescription inside the semantics block.
            val stateHint = stringResource(R.string.com_airportparking_create_account_hint_postcode)
            // clearAndSetSemantics replaces the input's own semantics, so accessibility services
            // see a non-editable button named by the hint, with the current value as its state
            // description. Its onClick opens the picker and returns true to report the action as
            // handled.
            InputField(
                field = @Suppress("UNCHECKED_CAST") (form.usState as FormField<String>),
                modifier = Modifier
                    .fillMaxWidth()
                    .clearAndSetSemantics {
                        onClick {
                            onUSStateClick()
                            true
                        }
                        isEditable = false
                        role = Role.Button
                        contentDescription = stateHint
                        stateDescription = form.usState.valueFlow.value.orEmpty()
                    }
                    .focusable(),
                readOnly = true,
                placeholder = stringResource(R.string.com_airportparking_create_account_hint_postcode),
                trailingIconRes = R.drawable.chevron_right_16,
                interactionSource = interactionSource,
            )

            // The city input comes after the state selector and keeps the same Next action as the
            // inputs above it.
            InputField(
                field = form.city,
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.personalDetails_City),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
            )
        }

        // The arguments are passed by position, so their order must match VehicleDetailsSection's
        // parameters. The padding modifiers stack: the first adds top and bottom space, and the
        // second adds horizontal inset inside that.
        VehicleDetailsSection(
            vehicleState,
            form,
            onVehicleClick,
            onUseOtherVehicleClick,
            onSaveVehicleChange,
            Modifier
                .padding(top = AppSpacing.large, bottom = AppSpacing.spacingXl32)
                .padding(horizontal = AppSpacing.medium),
        )

        // Uses the same horizontal inset as the other sections so its edges line up with the
        // inputs above.
        TravelPurposeSection(form.travelPurpose, Modifier.padding(horizontal = AppSpacing.medium))

        // Only when isNewRegistration is false does the screen show the divider and the checkbox
        // section. For a new registration the password inputs and the terms checkbox are never
        // shown, whatever showPasswordFields says.
        if (isNewRegistration.not()) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppSpacing.medium),
                color = AppThemeAccessor.colors.outline,
            )
            CheckboxSection(
                form = form,
                useTermsAndConditionsLabel = useTermsAndConditionsLabel,
                showPasswordFields = showPasswordFields,
                onTermsAndConditionsClick = onTermsAndConditionsClick,
                onPrivacyPolicyClick = onPrivacyPolicyClick,
                onTermsAndConditionsCheck = onTermsAndConditionsCheck,
                modifier = Modifier.padding(top = AppSpacing.large),
            )
        }
    }
}
