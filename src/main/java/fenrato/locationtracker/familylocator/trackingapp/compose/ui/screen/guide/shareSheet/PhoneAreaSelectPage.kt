/*
 * Lets the user pick a country calling code from a searchable list held by NewUserGuideVm. The
 * query lives in vm.searchKey, and each edit goes through CountryCodeSearchFilter. While the query
 * is empty, the list shows the vm's full area list, limited to entries with data. The vm's
 * filtered list always follows it. Tapping a full-list row runs SelectCountryCodeAction, and
 * tapping a filtered row runs ConfirmCountryCodeAction, both with onQueryChange. On entry the
 * field takes focus and the keyboard opens. A tap on the background, Done or Cancel hides the
 * keyboard.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.android.awaitFrame
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.compose.bean.CodeTypeBean
import fenrato.locationtracker.familylocator.trackingapp.compose.bean.PhoneCodeBean
import fenrato.locationtracker.familylocator.trackingapp.compose.util.HintModifier
import fenrato.locationtracker.familylocator.trackingapp.compose.util.TitleModifier
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import theme.AppColors.primary as ActionTextColor
import theme.AppFonts.bodyFont as ContentFontFamily
import theme.AppColors.cursor as CursorColor
import theme.AppColors.lightBackground as SearchBackgroundColor
import theme.AppColors.searchBorder as SearchBorderColor
import theme.AppFonts.titleFont as TitleFontFamily
import components.GuideBackButton

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PhoneAreaSelectPage(
    vm: NewUserGuideVm,
    onQueryChange: (String) -> Unit,
) {
    // 初始化搜索逻辑
    LaunchedEffect(Unit) {
        // sortList runs only when the query is empty. If a query is already typed, the lists are
        // left as the vm holds them.
        if (vm.searchKey.value.isEmpty()) {
            vm.sortList()
        }
    }

    // This can be null when no keyboard controller is available, hence the safe calls wherever it
    // is used.
    val localSoftwareKeyboardController = LocalSoftwareKeyboardController.current
    // The requester is remembered, so the same instance stays attached to the field across
    // recompositions and the focus effect at the end can use it.
    val focusRequester = remember { FocusRequester() }
    // Both lists are StateFlows collected into Compose state, so each new emission recomposes the
    // LazyColumn.
    val allData = vm.areaList.collectAsState()
    val filteredData = vm.filteredAreaList.collectAsState()
    // 内容
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                // A tap on empty page space closes the keyboard, with no ripple.
                localSoftwareKeyboardController?.hide()
            }
            .imePadding()
    ) {
        // 顶部标题
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back passes an empty string to onQueryChange; ShareSheet supplies a
            // PhoneInputChangeHandler there.
            GuideBackButton {
                onQueryChange.invoke("")
            }
            Text(
                text = stringResource(R.string.country_code_title),
                modifier = TitleModifier,
                fontSize = 22.sp,
                fontFamily = TitleFontFamily
            )
        }
        Spacer(Modifier.height(10.dp))
        // 搜索框，在列表上
        Row(
            modifier = Modifier.height(48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the search box the row's width left over after the Cancel text,
            // when that text shows.
            Surface(
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp),
                shape = RoundedCornerShape(8.dp),
                color = SearchBackgroundColor,
                border = BorderStroke(1.dp, SearchBorderColor),
                elevation = 0.dp
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 12.dp, vertical = 0.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The field is controlled by vm.searchKey, and each edit is handed to a
                        // new CountryCodeSearchFilter instead of being written here. The shown
                        // text therefore changes only if that filter updates searchKey.
                        BasicTextField(
                            value = vm.searchKey.value,
                            onValueChange = {
                                CountryCodeSearchFilter(vm).invoke(it)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .matchParentSize()
                                .focusRequester(focusRequester),
                            textStyle = TextStyle(
                                fontSize = 18.sp,
                                fontFamily = ContentFontFamily
                            ),
                            keyboardOptions = KeyboardOptions(
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    localSoftwareKeyboardController?.hide()
                                }
                            ),
                            singleLine = true,
                            cursorBrush = SolidColor(CursorColor)
                        )
                        // The hint sits behind the field in the same Box and disappears as soon as
                        // one character is in the query.
                        if (vm.searchKey.value.isEmpty()) {
                            Text(
                                text = stringResource(R.string.search),
                                modifier = HintModifier,
                                fontSize = 16.sp,
                                fontFamily = ContentFontFamily,
                                style = TextStyle(color = Color(0x33000000))
                            )
                        }
                    }
                    // The clear icon and the Cancel text both appear only while there is a query.
                    // Clearing through the icon is left to ClearCountryQueryAction.
                    if (vm.searchKey.value.isNotEmpty()) {
                        Image(
                            painter = painterResource(R.drawable.icon_search_close),
                            contentDescription = "",
                            modifier = Modifier
                                .height(18.dp)
                                .width(18.dp)
                                .clickable {
                                    ClearCountryQueryAction(vm).invoke()
                                }
                        )
                    }
                }
            }
            if (vm.searchKey.value.isNotEmpty()) {
                Spacer(Modifier.width(15.dp))
                Text(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier
                        .clickable {
                            // Cancel does its own reset in this order: it hides the keyboard,
                            // empties the query and sorts the list again.
                            localSoftwareKeyboardController?.hide()
                            vm.searchKey.value = ""
                            vm.sortList()
                        },
                    fontSize = 18.sp,
                    fontFamily = TitleFontFamily,
                    style = TextStyle(color = ActionTextColor)
                )
            }
        }
        Spacer(Modifier.height(15.dp))
        // weight(1f) gives the list the height left under the title and search row, so it scrolls
        // inside the sheet.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 5.dp, vertical = 0.dp)
        ) {
            // With an empty query the full list comes first. Entries whose data is null are
            // dropped, which is what keeps the item.data!! calls below from failing.
            if (vm.searchKey.value.isEmpty()) {
                val data = allData.value.filter { it.data != null }
                if (data.isNotEmpty()) {
                    itemsIndexed(data) { index, item ->
                        CountryRow(bean = item.data!!) {
                            SelectCountryCodeAction(vm, item, item.data!!, onQueryChange).invoke()
                        }
                    }
                }
            }

            val data = filteredData.value
            // The filtered list is added whatever the query, so with an empty query it comes after
            // the full list. Each PhoneCodeBean is wrapped in CodeTypeBean(1, item, null) for
            // ConfirmCountryCodeAction.
            itemsIndexed(data) { index, item ->
                CountryRow(bean = item) {
                    ConfirmCountryCodeAction(vm, CodeTypeBean(1, item, null), item, onQueryChange).invoke()
                }
            }

        }
    }

    // 获取焦点，等一帧后弹出键盘
    LaunchedEffect(focusRequester) {
        // The effect starts only after the composition is applied, so the field's focusRequester
        // is already attached. Waiting one frame before show lets the focus take hold first. It is
        // keyed on the remembered requester, so it runs once each time the page enters
        // composition.
        focusRequester.requestFocus()
        awaitFrame()
        localSoftwareKeyboardController?.show()
    }

}

/**
 * One country row, all of it clickable: flag, then the name, then the calling code.
 */
@Composable
fun CountryRow(
    bean: PhoneCodeBean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(0.dp, 5.dp)
            .clickable {
                onClick.invoke()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = bean.flag)
        Spacer(Modifier.width(12.dp))
        // The name takes the free width, so the code always sits at the row's right end.
        Text(
            text = bean.country,
            modifier = Modifier.weight(1f),
            fontFamily = ContentFontFamily
        )
        // The 5dp top padding moves the code slightly below the row's centre line.
        Text(
            text = bean.code,
            modifier = Modifier
                .padding(start = 10.dp, top = 5.dp, end = 0.dp, bottom = 0.dp),
            fontSize = 16.sp,
            fontFamily = ContentFontFamily
        )
    }
}
