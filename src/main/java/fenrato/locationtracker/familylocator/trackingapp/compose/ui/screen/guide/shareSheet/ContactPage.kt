/*
 * Lets the user search the phone's contacts and pick one to invite. The search text lives in
 * vm.contactFilter and the rows shown in vm.contactListState, while vm.contactList keeps the full
 * list. ContactSearchFilter receives each edit of the text, and clearing the search with the ×
 * icon or Cancel refills contactListState from contactList. Tapping a row runs SelectContactAction
 * with the close callback, and each row's check icon compares that row with vm.selectedContact. If
 * the sheet is visible when the page first composes, the field takes focus and the keyboard opens.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import android.widget.ImageView

import androidx.compose.runtime.State
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri

import kotlinx.coroutines.delay

import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.compose.util.HintModifier
import fenrato.locationtracker.familylocator.trackingapp.compose.util.getFirstAndLastLetters
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

import theme.AppColors
import theme.AppFonts

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ContactPage(
    vm: NewUserGuideVm,
    sheetVisible: State<Boolean>,
    close: () -> Unit
) {
    // The controller can be null when none is provided, so every hide and show goes through ?. and
    // then does nothing.
    val keyboardController = LocalSoftwareKeyboardController.current
    // remember keeps one FocusRequester across recompositions. The LaunchedEffect below is keyed
    // on it, so focusing runs once per entry into composition, not on every recomposition.
    val focusRequester = remember { FocusRequester() }

    // A tap on any empty part of the page hides the keyboard. With indication = null, the whole
    // page shows no ripple for that tap.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable(indication = null, interactionSource = MutableInteractionSource()) {
                keyboardController?.hide()
            },
    ) {
        // 顶部标题
        Text(
            stringResource(R.string.select_contact),
            fontFamily = AppFonts.titleFont,
            fontSize = 22.sp
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The search field takes all the width with weight 1. Cancel only takes room at the right
        // while there is search text.
        Row(modifier = Modifier.height(48.dp), verticalAlignment = Alignment.CenterVertically) {
            val searchShape = RoundedCornerShape(8.dp)
            Surface(
                modifier = Modifier.weight(1f).height(48.dp),
                shape = searchShape,
                color = AppColors.lightBackground,
                border = BorderStroke(0.5.dp, AppColors.searchBorder),
                elevation = 0.dp
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The field and the hint share this box, both aligned CenterStart. The hint is
                    // drawn over the field only while the filter is empty, so it disappears with
                    // the first character.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The field is controlled: it shows only vm.contactFilter.value. Typing
                        // therefore changes the text only if ContactSearchFilter writes the new
                        // value back to contactFilter. The Done key just hides the keyboard and
                        // leaves the list as it is.
                        BasicTextField(
                            value = vm.contactFilter.value,
                            onValueChange = ContactSearchFilter(vm),
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(focusRequester),
                            textStyle = TextStyle(fontSize = 18.sp, fontFamily = AppFonts.bodyFont),
                            keyboardOptions = KeyboardOptions(
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(onDone = {
                                keyboardController?.hide()
                            }),
                            singleLine = true,
                            cursorBrush = SolidColor(AppColors.cursor)
                        )

                        // 提示文字
                        if (vm.contactFilter.value.isEmpty()) {
                            // 0x33000000 is black at alpha 0x33 (51 of 255, about 20%), a faint
                            // grey hint.
                            Text(
                                stringResource(R.string.search),
                                modifier = HintModifier,
                                fontSize = 16.sp,
                                fontFamily = AppFonts.bodyFont,
                                style = TextStyle(color = Color(0x33000000))
                            )
                        }
                    }

                    // The × icon appears only while there is search text.
                    if (vm.contactFilter.value.isNotEmpty()) {
                        Image(
                            painterResource(id = R.drawable.icon_search_close),
                            contentDescription = "",
                            modifier = Modifier
                                .height(18.dp)
                                .size(18.dp)
                                .clickable {
                                    // Emptying the filter makes the hint show again. The shown
                                    // rows must be cleared before addAll, or the full list would
                                    // be appended after the filtered rows. If addAll throws, the
                                    // list is left empty.
                                    vm.contactFilter.value = ""
                                    vm.contactListState.clear()
                                    try {
                                        vm.contactListState.addAll(vm.contactList)
                                    } catch (e: Exception) {

                                    }
                                }
                        )
                    }
                }
            }

            if (vm.contactFilter.value.isNotEmpty()) {
                Spacer(modifier = Modifier.size(15.dp))
                // Cancel does what the × icon does and also hides the keyboard. Its isNotEmpty
                // check only skips a clear that would change nothing.
                Text(
                    stringResource(R.string.cancel), fontSize = 18.sp, fontFamily = AppFonts.bodyFont,
                    style = TextStyle(color = AppColors.primary), modifier = Modifier.clickable {
                        keyboardController?.hide()
                        vm.contactFilter.value = ""
                        try {
                            if (vm.contactListState.isNotEmpty()) {
                                vm.contactListState.clear()
                            }
                            vm.contactListState.addAll(vm.contactList)
                        } catch (e: Exception) {

                        }
                    })
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            stringResource(R.string.user_check_contact),
            style = TextStyle(
                color = Color.Black,
                fontSize = 16.sp,
                fontFamily = AppFonts.bodyFont
            )
        )
        Spacer(modifier = Modifier.height(10.dp))

        // weight(1f) gives the list all the height left under the title, search row and label. The
        // list scrolls while those stay in place.
        LazyColumn(modifier = Modifier
            .weight(1f)) {
            // The index is unused, and no key is given, so rows are matched by position when
            // contactListState changes.
            itemsIndexed(vm.contactListState) { _, contact ->
                contact.run {
                    // The whole 60dp row is the tap target. SelectContactAction receives the view
                    // model, this row's contact and the sheet's close callback.
                    Row(
                        modifier = Modifier
                            .height(60.dp)
                            .fillMaxWidth().clickable(onClick = SelectContactAction(vm, contact, close)), verticalAlignment = Alignment.CenterVertically) {
                        // The Surface is 36dp, so the inner 50dp sizes are held to 36dp by its
                        // constraints. Its CircleShape clips the photo or placeholder round.
                        Surface(
                            shape = CircleShape,
                            color = Color.White,
                            contentColor = Color.Unspecified,
                            modifier = Modifier.size(36.dp)
                        ) {
                            // An empty img means there is no photo. The default icon is then shown
                            // with the name's letters from getFirstAndLastLetters drawn on top.
                            if (img.isNotEmpty()) {
                                UriImage(
                                    Modifier.size(50.dp),
                                    img
                                )
                            } else {
                                Box(
                                    Modifier.size(50.dp)
                                ) {
                                    Image(
                                        painterResource(id = R.drawable.icon_user_default_icon),
                                        "",
                                        modifier = Modifier.matchParentSize()
                                    )
                                    Text(
                                        text = name.getFirstAndLastLetters(),
                                        fontSize = 12.sp,
                                        color = Color.White,
                                        fontWeight = FontWeight.Bold,
                                        modifier = Modifier.align(
                                            Alignment.Center
                                        )
                                    )
                                }
                            }
                        }
                        Spacer(modifier = Modifier.size(16.dp))
                        Text(
                            text = name,
                            fontSize = 16.sp,
                            fontFamily = AppFonts.bodyFont,
                            modifier = Modifier.weight(1f),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // The selected icon uses ==, so which rows show as selected follows the
                        // contact type's equals.
                        Image(
                            painter = if (vm.selectedContact == contact)
                                painterResource(id = R.drawable.icon_contact_selected)
                            else
                                painterResource(id = R.drawable.icon_contact_default),
                            contentDescription = "",
                            modifier = Modifier.size(15.dp)
                        )
                    }
                }
            }
        }
    }

    // The effect runs once for its unchanging key. If the sheet is hidden at that moment, it
    // returns and is not retried when the sheet opens later.
    LaunchedEffect(focusRequester) {
        if (!sheetVisible.value) {
            return@LaunchedEffect
        }
        focusRequester.requestFocus()
        // The short pause lets the focus request take effect before the keyboard is asked to show.
        delay(10)
        keyboardController?.show()
    }
}

/**
 * factory creates the ImageView once and loads the URI. update runs again on recomposition, so a
 * row reused for another contact shows that contact's photo.
 */
@Composable
fun UriImage(modifier: Modifier, uri: String) {
    AndroidView(
        factory = { context ->
            ImageView(context).apply {
                setImageURI(uri.toUri())
            }
        },
        update = { it.setImageURI(uri.toUri()) },
        modifier = modifier
    )
}
