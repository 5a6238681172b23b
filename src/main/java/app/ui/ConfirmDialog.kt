/*
 * Draws a confirmation dialog with Jetpack Compose. When the visible state is true, a full-size
 * dimmed backdrop is laid out. A card holding a title, a message, a confirm button and a clickable
 * cancel text is passed as content to the j_2.b call from androidx.compose.animation, together
 * with that same state and enter and exit values. ConfirmDialog first folds per-parameter change
 * bits into dirtyAll, which decides whether the body runs and which bits are forwarded to the text
 * and visibility calls. Each layout node in the card repeats one setup sequence. After the body, a
 * restart lambda re-invokes ConfirmDialog with the same arguments.
 */
package app.ui

import androidx.compose.animation.core.o0_2
import androidx.compose.animation.core.r
import androidx.compose.animation.v_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.k1_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.g1_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.text.n2_2
import androidx.compose.runtime.q2_2
import androidx.compose.ui.layout.q_2
import androidx.compose.ui.platform.c1_2
import androidx.compose.ui.platform.o3_2
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Lambda
import strings.StringDecoder
import theme.Fonts
import w.n_2
import z0.w_2

/**
 * Holds the dialog's composable entry point and the stateless lambda singletons it hands out as
 * click handlers and as enter and exit mappings.
 */
object ConfirmDialog {

    /**
     * Takes the dialog texts, the two callbacks and the visibility state, plus the composer and
     * the caller's change bits. It composes the backdrop and the animated card. Nothing is
     * returned: clicks reach the callbacks only through the handlers it builds.
     */
    @JvmStatic
    fun ConfirmDialog(
        title: String,
        message: String,
        onConfirm: hi.a_2<yh.h_2>,
        onCancel: hi.a_2<yh.h_2>,
        visible: o0_2<Boolean>,
        composer: androidx.compose.runtime.g,
        changed: Int
    ) {
        // dirty starts from the caller's bits, and every later step only ORs into it, so bits the
        // caller set are never cleared.
        var dirty = changed
        val composerImpl = composer.p(750616103)
        StringDecoder.decode("", "")
        // Each parameter owns a three-bit slot in changed: title 0xe, message 0x70, onConfirm
        // 0x380, onCancel 0x1c00 and visible 0xe000. When a slot is zero, composerImpl.H is asked
        // about the argument. The slot gets the higher value (4, 32, 256, 2048 or 16384) when H
        // returns true and the lower one (2, 16, 128, 1024 or 8192) otherwise. A nonzero slot is
        // kept as given.
        if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.H(title)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.H(message)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.H(onConfirm)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composerImpl.H(onCancel)) 2048 else 1024)
        }
        // For the visible slot the result goes into a new value, dirtyAll, instead of into dirty.
        // Later steps read dirtyAll.
        val dirtyAll = if ((0xe000 and changed) == 0) dirty or (if (composerImpl.H(visible)) 16384 else 8192) else dirty
        // The body is skipped only when the masked bits equal 9362 and composerImpl.s() returns
        // true. 9362 is 2+16+128+1024+8192, the sum of every parameter's lower value. For example,
        // if all five slots got the lower value and no other masked bit is set, the branch that
        // calls w() is taken. Any higher value, or bit 0 (which the mask keeps), breaks the match.
        if ((0xb6db and dirtyAll) == 9362 && composerImpl.s()) {
            composerImpl.w()
        } else {
            composerImpl.f(1229312680)
            // The state is read once here for the backdrop only. The card itself is driven by
            // passing the state object to j_2.b further down.
            val isVisible: Boolean = visible.b()
            val modifier = androidx.compose.ui.i_2.a_2.a
            // The backdrop is outside the enter and exit values, so it appears and disappears at
            // once when the state flips, while the card follows the transition.
            if (isVisible) {
                // Dimmed backdrop that swallows clicks while the dialog is shown
                val overlay = ClickableKt.d(BackgroundKt.c(SizeKt.e(modifier), r.b(855638016)), NoOpClick, 6)
                composerImpl.f(733328855)
                StringDecoder.decode("", "")
                val overlayPolicy = androidx.compose.foundation.layout.h_2.c(androidx.compose.ui.a_2.a_3.a, false, composerImpl)
                composerImpl.f(-1323940314)
                StringDecoder.decode("", "")
                // Density, layout direction and view configuration are read through the c1_2
                // locals and then written onto the new node with f0_2.m, in that order. Every node
                // inside the card lambda repeats the same three reads.
                val densityLocal = c1_2.e_4
                StringDecoder.decode("", "")
                val density = composerImpl.I(densityLocal) as l1.c_2
                val layoutDirectionLocal = c1_2.k_3
                StringDecoder.decode("", "")
                val direction = composerImpl.I(layoutDirectionLocal) as LayoutDirection
                val viewConfigurationLocal = c1_2.o_3
                StringDecoder.decode("", "")
                val viewConfiguration = composerImpl.I(viewConfigurationLocal) as o3_2
                val nodeFactory = androidx.compose.ui.node.a_2.a_3.b_4
                val overlayContent = q_2.b(overlay)
                // Node setup continues only when the composer's a field is a d_2. Otherwise
                // ec.b_2.c() runs and a NullPointerException ends the call.
                if (composerImpl.a !is androidx.compose.runtime.d_2) {
                    ec.b_2.c()
                    throw NullPointerException()
                }
                composerImpl.r()
                // composerImpl.K picks the path: when it is true the node factory is handed to
                // c(), otherwise y() is called.
                if (composerImpl.K) {
                    composerImpl.c(nodeFactory)
                } else {
                    composerImpl.y()
                }
                composerImpl.x = false
                androidx.compose.animation.core.f0_2.m(composerImpl, overlayPolicy, androidx.compose.ui.node.a_2.a_3.e_4)
                androidx.compose.animation.core.f0_2.m(composerImpl, density, androidx.compose.ui.node.a_2.a_3.d_4)
                androidx.compose.animation.core.f0_2.m(composerImpl, direction, androidx.compose.ui.node.a_2.a_3.f)
                androidx.compose.animation.i_2.a(
                    0, overlayContent,
                    k1_2.a(composerImpl, viewConfiguration, androidx.compose.ui.node.a_2.a_3.g_2, composerImpl),
                    composerImpl, 2058660585, -2137368960
                )
                StringDecoder.decode("", "")
                composerImpl.R(false)
                composerImpl.R(false)
                composerImpl.R(true)
                composerImpl.R(false)
                composerImpl.R(false)
            }
            composerImpl.R(false)
            // Both mappings come from identity lambdas, so each integer passed in is returned
            // unchanged.
            val enter = v_2.e(ValueToInt)
            val exit = v_2.f(StateToInt)
            // A three-argument lambda that captures title, message, onConfirm and onCancel from
            // the enclosing call. It lays out a box card, then an outer column, then an inner
            // column, then a message box, opening each node the same way before adding its
            // children.
            val dialogContent = object : Lambda<yh.h_2>(3),
                hi.q_2<androidx.compose.animation.k_2, androidx.compose.runtime.g, Int, yh.h_2> {
                override fun invoke(
                    scope: androidx.compose.animation.k_2,
                    dialogComposer: androidx.compose.runtime.g,
                    contentChanged: Int
                ): yh.h_2 {
                    val base = androidx.compose.ui.i_2.a_2.a
                    // The card size is built from the plain base modifier, so none of the
                    // backdrop's modifiers carry into the card.
                    val cardSize = SizeKt.j(SizeKt.f(base), null, 3)
                    val cardColor = androidx.compose.ui.graphics.k1_2.c
                    val cornerRadius = 20f
                    // The same 20f radius is passed twice to x.g.b. Editing cornerRadius changes
                    // both values together.
                    val card = BackgroundKt.b(cardSize, cardColor, x.g.b(cornerRadius, cornerRadius))
                    val titleText = title
                    val messageText = message
                    dialogComposer.f(733328855)
                    StringDecoder.decode("", "")
                    val boxAlignment = androidx.compose.ui.a_2.a_3.a
                    // Zero is passed as the change flags to every content invoke below, so none of
                    // the nested layout contents receive bits from dirtyAll.
                    val noChanges = 0
                    val cardPolicy = androidx.compose.foundation.layout.h_2.c(boxAlignment, false, dialogComposer)
                    dialogComposer.f(-1323940314)
                    StringDecoder.decode("", "")
                    val densityLocal = c1_2.e_4
                    StringDecoder.decode("", "")
                    val cardDensity = dialogComposer.I(densityLocal) as l1.c_2
                    val layoutDirectionLocal = c1_2.k_3
                    StringDecoder.decode("", "")
                    val cardDirection = dialogComposer.I(layoutDirectionLocal) as LayoutDirection
                    val viewConfigurationLocal = c1_2.o_3
                    StringDecoder.decode("", "")
                    val cardViewConfiguration = dialogComposer.I(viewConfigurationLocal) as o3_2
                    val nodeFactory = androidx.compose.ui.node.a_2.a_3.b_4
                    val cardContent = q_2.b(card)
                    if (dialogComposer.u() !is androidx.compose.runtime.d_2) {
                        ec.b_2.c()
                        throw NullPointerException()
                    }
                    dialogComposer.r()
                    if (dialogComposer.m()) {
                        dialogComposer.c(nodeFactory)
                    } else {
                        dialogComposer.y()
                    }
                    dialogComposer.t()
                    // These four setter references are declared once here and reused by the outer
                    // column, inner column and message box nodes. Each f0_2.m call pairs a value
                    // with its setter.
                    val setPolicy = androidx.compose.ui.node.a_2.a_3.e_4
                    androidx.compose.animation.core.f0_2.m(dialogComposer, cardPolicy, setPolicy)
                    val setDensity = androidx.compose.ui.node.a_2.a_3.d_4
                    androidx.compose.animation.core.f0_2.m(dialogComposer, cardDensity, setDensity)
                    val setDirection = androidx.compose.ui.node.a_2.a_3.f
                    androidx.compose.animation.core.f0_2.m(dialogComposer, cardDirection, setDirection)
                    val setViewConfiguration = androidx.compose.ui.node.a_2.a_3.g_2
                    androidx.compose.animation.core.f0_2.m(dialogComposer, cardViewConfiguration, setViewConfiguration)
                    dialogComposer.i()
                    cardContent.invoke(q2_2(dialogComposer), dialogComposer, noChanges)
                    dialogComposer.f(2058660585)
                    dialogComposer.f(-2137368960)
                    StringDecoder.decode("", "")

                    // Outer column holding the texts and the buttons
                    val outerPadding = 15f
                    // outerPadding fills three of the four padding arguments, so changing it
                    // leaves the 24f second argument as it is.
                    val outerColumn = SizeKt.j(PaddingKt.g(base, outerPadding, 24f, outerPadding, outerPadding), null, 3)
                    dialogComposer.f(-483455358)
                    StringDecoder.decode("", "")
                    // The arrangement and the column alignment are shared with the inner column,
                    // so changing either one affects both columns.
                    val arrangement = androidx.compose.foundation.layout.d_2.c
                    val columnAlignment = androidx.compose.ui.a_2.a_3.j
                    val outerPolicy = androidx.compose.foundation.layout.j_2.a(arrangement, columnAlignment, dialogComposer)
                    dialogComposer.f(-1323940314)
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    // The density, direction and view-configuration locals declared for the card
                    // are read again here rather than looked up afresh.
                    val outerDensity = dialogComposer.I(densityLocal) as l1.c_2
                    StringDecoder.decode("", "")
                    val outerDirection = dialogComposer.I(layoutDirectionLocal) as LayoutDirection
                    StringDecoder.decode("", "")
                    val outerViewConfiguration = dialogComposer.I(viewConfigurationLocal) as o3_2
                    val outerContent = q_2.b(outerColumn)
                    if (dialogComposer.u() !is androidx.compose.runtime.d_2) {
                        ec.b_2.c()
                        throw NullPointerException()
                    }
                    dialogComposer.r()
                    if (dialogComposer.m()) {
                        dialogComposer.c(nodeFactory)
                    } else {
                        dialogComposer.y()
                    }
                    dialogComposer.t()
                    androidx.compose.animation.core.f0_2.m(dialogComposer, outerPolicy, setPolicy)
                    androidx.compose.animation.core.f0_2.m(dialogComposer, outerDensity, setDensity)
                    androidx.compose.animation.core.f0_2.m(dialogComposer, outerDirection, setDirection)
                    androidx.compose.animation.core.f0_2.m(dialogComposer, outerViewConfiguration, setViewConfiguration)
                    dialogComposer.i()
                    outerContent.invoke(q2_2(dialogComposer), dialogComposer, noChanges)
                    dialogComposer.f(2058660585)
                    dialogComposer.f(-1163856341)
                    StringDecoder.decode("", "")

                    // Inner column with the title and the message
                    val horizontalPadding = 5f
                    val verticalPadding = 0f
                    // The horizontal value goes in the first and third arguments and the vertical
                    // value, zero, in the second and fourth.
                    val innerColumn = SizeKt.j(
                        PaddingKt.g(base, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding), null, 3
                    )
                    dialogComposer.f(-483455358)
                    StringDecoder.decode("", "")
                    val innerPolicy = androidx.compose.foundation.layout.j_2.a(arrangement, columnAlignment, dialogComposer)
                    dialogComposer.f(-1323940314)
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    val innerDensity = dialogComposer.I(densityLocal) as l1.c_2
                    StringDecoder.decode("", "")
                    val innerDirection = dialogComposer.I(layoutDirectionLocal) as LayoutDirection
                    StringDecoder.decode("", "")
                    val innerViewConfiguration = dialogComposer.I(viewConfigurationLocal) as o3_2
                    val innerContent = q_2.b(innerColumn)
                    if (dialogComposer.u() !is androidx.compose.runtime.d_2) {
                        ec.b_2.c()
                        throw NullPointerException()
                    }
                    dialogComposer.r()
                    if (dialogComposer.m()) {
                        dialogComposer.c(nodeFactory)
                    } else {
                        dialogComposer.y()
                    }
                    dialogComposer.t()
                    androidx.compose.animation.core.f0_2.m(dialogComposer, innerPolicy, setPolicy)
                    androidx.compose.animation.core.f0_2.m(dialogComposer, innerDensity, setDensity)
                    androidx.compose.animation.core.f0_2.m(dialogComposer, innerDirection, setDirection)
                    androidx.compose.animation.core.f0_2.m(dialogComposer, innerViewConfiguration, setViewConfiguration)
                    dialogComposer.i()
                    innerContent.invoke(q2_2(dialogComposer), dialogComposer, noChanges)
                    dialogComposer.f(2058660585)
                    dialogComposer.f(-1163856341)
                    StringDecoder.decode("", "")
                    val textColor: Long
                    val messageColor: Long
                    textColor = androidx.compose.ui.graphics.k1_2.b
                    // The message reuses the title's color, so changing textColor recolors both
                    // texts.
                    messageColor = textColor
                    val titleStyle = w_2(textColor, 0L, null, null, null, 0L, null, null, 0L, 262142)
                    // The title size is given as a separate argument to the text call, not inside
                    // titleStyle.
                    val titleSize = androidx.compose.foundation.layout.e_2.l(24)
                    val titleFont = Fonts.title
                    val paramChanges = dirtyAll
                    // (paramChanges and 0xe) forwards title's own three change bits to the text
                    // call. For example, when title's slot holds 4, the flags become 4 or
                    // 0x180c00.
                    androidx.compose.material.c1_2.c(
                        titleText, null, 0L, titleSize, null, null, titleFont, 0L, null, null, 0L, 0,
                        false, 0, null, titleStyle, dialogComposer, (paramChanges and 0xe) or 0x180c00, 196608, 32694
                    )
                    // gap is used for the space below the title and again between the confirm
                    // button and the cancel text, so editing it moves both.
                    val gap = 12f
                    g1_2.d(SizeKt.g(base, gap), dialogComposer, 6)
                    val messageBox = SizeKt.j(base, null, 3)
                    dialogComposer.f(733328855)
                    StringDecoder.decode("", "")
                    val messagePolicy = androidx.compose.foundation.layout.h_2.c(boxAlignment, false, dialogComposer)
                    dialogComposer.f(-1323940314)
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    val messageDensity = dialogComposer.I(densityLocal) as l1.c_2
                    StringDecoder.decode("", "")
                    val messageDirection = dialogComposer.I(layoutDirectionLocal) as LayoutDirection
                    StringDecoder.decode("", "")
                    val messageViewConfiguration = dialogComposer.I(viewConfigurationLocal) as o3_2
                    val messageContent = q_2.b(messageBox)
                    if (dialogComposer.u() !is androidx.compose.runtime.d_2) {
                        ec.b_2.c()
                        throw NullPointerException()
                    }
                    dialogComposer.r()
                    if (dialogComposer.m()) {
                        dialogComposer.c(nodeFactory)
                    } else {
                        dialogComposer.y()
                    }
                    dialogComposer.t()
                    androidx.compose.animation.core.f0_2.m(dialogComposer, messagePolicy, setPolicy)
                    androidx.compose.animation.core.f0_2.m(dialogComposer, messageDensity, setDensity)
                    androidx.compose.animation.core.f0_2.m(dialogComposer, messageDirection, setDirection)
                    androidx.compose.animation.core.f0_2.m(dialogComposer, messageViewConfiguration, setViewConfiguration)
                    dialogComposer.i()
                    messageContent.invoke(q2_2(dialogComposer), dialogComposer, noChanges)
                    dialogComposer.f(2058660585)
                    dialogComposer.f(-2137368960)
                    StringDecoder.decode("", "")
                    val messageStyle = w_2(messageColor, 0L, null, null, null, 0L, null, null, 0L, 262142)
                    // The message's slot 0x70 is shifted right by 3 into the first slot before the
                    // flags are passed. For example, when message's slot holds 32, shr 3 gives 4,
                    // which is then ORed with 0x180c00.
                    androidx.compose.material.c1_2.c(
                        messageText, null, 0L,
                        androidx.compose.foundation.layout.e_2.l(18), null, null, Fonts.body, 0L,
                        null, null, 0L, 0, false, 0, null, messageStyle, dialogComposer,
                        ((paramChanges shr 3) and 0xe) or 0x180c00,
                        196608, 32694
                    )
                    dialogComposer.F()
                    dialogComposer.F()
                    dialogComposer.G()
                    dialogComposer.F()
                    dialogComposer.F()
                    // In call order this 48f spacer comes after the message and before the confirm
                    // button.
                    g1_2.d(SizeKt.g(base, 48f), dialogComposer, 6)
                    dialogComposer.F()
                    dialogComposer.F()
                    dialogComposer.G()
                    dialogComposer.F()
                    dialogComposer.F()

                    // Confirm button
                    val confirmText = androidx.compose.foundation.r.c(2131886485, dialogComposer)
                    dialogComposer.f(1157296644)
                    StringDecoder.decode("", "")
                    val confirmAction = onConfirm
                    val confirmChanged = dialogComposer.H(confirmAction)
                    // The handler is stored in the composer slot. A new OnConfirmClick is built
                    // and stored with A only when H reports a change in onConfirm or the slot
                    // still holds the emptySlot sentinel. Otherwise the stored object is reused.
                    var confirmHandler = dialogComposer.g()
                    val emptySlot = androidx.compose.runtime.g.a_2.a
                    if (confirmChanged || confirmHandler === emptySlot) {
                        confirmHandler = OnConfirmClick(confirmAction)
                        dialogComposer.A(confirmHandler)
                    }
                    dialogComposer.F()
                    @Suppress("UNCHECKED_CAST")
                    DialogButtons.dialogButton(confirmText, confirmHandler as hi.a_2<yh.h_2>, dialogComposer, 0)
                    g1_2.d(SizeKt.g(base, gap), dialogComposer, 6)

                    // Clickable cancel text
                    val cancelText = androidx.compose.foundation.r.c(2131886519, dialogComposer)
                    val cancelFont = Fonts.link
                    val cancelColor = r.c(2281701376L)
                    val cancelSize = androidx.compose.foundation.layout.e_2.l(16)
                    // Unlike the title and message, the cancel size goes inside the style, and the
                    // final flag is 262140 rather than 262142.
                    val cancelStyle = w_2(cancelColor, cancelSize, null, null, null, 0L, null, null, 0L, 262140)
                    val buttonAlignment = androidx.compose.ui.a_2.a_3.k
                    val cancelModifier = s_2(buttonAlignment)
                    // A new interaction source is created on each run of the lambda, unlike the
                    // two click handlers, which are cached.
                    val interactionSource = n_2()
                    dialogComposer.f(1157296644)
                    StringDecoder.decode("", "")
                    val cancelAction = onCancel
                    val cancelChanged = dialogComposer.H(cancelAction)
                    var cancelHandler = dialogComposer.g()
                    // Same caching rule as the confirm handler: a new OnCancelClick is stored only
                    // when H reports a change in onCancel or the slot is empty.
                    if (cancelChanged || cancelHandler === emptySlot) {
                        cancelHandler = OnCancelClick(cancelAction)
                        dialogComposer.A(cancelHandler)
                    }
                    dialogComposer.F()
                    // The flags here are the constant 1572864 with no bits taken from dirtyAll,
                    // since cancelText is computed locally rather than passed in.
                    @Suppress("UNCHECKED_CAST")
                    androidx.compose.material.c1_2.c(
                        cancelText, ClickableKt.c(cancelModifier, interactionSource, cancelHandler as hi.a_2<yh.h_2>), 0L, 0L,
                        null, null, cancelFont, 0L, null, null, 0L, 0, false, 0, null, cancelStyle, dialogComposer, 1572864,
                        196608, 32700
                    )
                    // A 10f spacer closes the outer column below the cancel text.
                    g1_2.d(SizeKt.g(base, 10f), dialogComposer, 6)
                    dialogComposer.F()
                    dialogComposer.F()
                    dialogComposer.G()
                    dialogComposer.F()
                    dialogComposer.F()
                    dialogComposer.F()
                    dialogComposer.F()
                    dialogComposer.G()
                    dialogComposer.F()
                    dialogComposer.F()
                    // The lambda produces no value beyond yh.h_2.a.
                    return yh.h_2.a
                }
            }
            // Receives the state object itself, a full-size modifier aligned with a_3.i whose
            // clicks go to NoOpDismiss, the enter and exit values, and the card lambda wrapped by
            // n2_2.d. ((dirtyAll shr 12) and 0xe) moves visible's slot from 0xe000 down into the
            // first slot.
            androidx.compose.animation.j_2.b(
                visible,
                ClickableKt.d(SizeKt.j(SizeKt.e(modifier), androidx.compose.ui.a_2.a_3.i, 2), NoOpDismiss, 6),
                enter, exit, null,
                n2_2.d(composerImpl, 18728527, dialogContent),
                composerImpl, ((dirtyAll shr 12) and 0xe) or 0x30d80, 16
            )
        }
        // The restart lambda is registered only when U() returns a non-null scope.
        val restartScope = composerImpl.U()
        if (restartScope != null) {
            restartScope.d = object : Lambda<yh.h_2>(2),
                hi.p_2<androidx.compose.runtime.g, Int, yh.h_2> {
                override fun invoke(restartComposer: androidx.compose.runtime.g, restartChanged: Int): yh.h_2 {
                    // Re-invokes with the original arguments and changed or 1. Since bit 0
                    // survives into dirtyAll and the skip mask keeps it, a restart never takes the
                    // skip branch.
                    ConfirmDialog(title, message, onConfirm, onCancel, visible, restartComposer, changed or 1)
                    return yh.h_2.a
                }
            }
        }
    }

    /**
     * Click target for the backdrop. It returns yh.h_2.a and does nothing else, so backdrop clicks
     * never reach onConfirm or onCancel.
     */
    object NoOpClick : Lambda<yh.h_2>(0), hi.a_2<yh.h_2> {
        override fun invoke(): yh.h_2 {
            return yh.h_2.a
        }
    }

    /**
     * Returns its argument unchanged. It is used as the mapping given to v_2.e for the enter
     * value.
     */
    object ValueToInt : Lambda<Int>(1), hi.l_2<Int, Int> {
        override fun invoke(value: Int): Int {
            return value
        }
    }

    /**
     * Returns its argument unchanged. It is used as the mapping given to v_2.f for the exit value.
     */
    object StateToInt : Lambda<Int>(1), hi.l_2<Int, Int> {
        override fun invoke(value: Int): Int {
            return value
        }
    }

    /**
     * Click target for the full-size area around the card. It returns yh.h_2.a without calling
     * onCancel, so clicking outside the card does not dismiss the dialog.
     */
    object NoOpDismiss : Lambda<yh.h_2>(0), hi.a_2<yh.h_2> {
        override fun invoke(): yh.h_2 {
            return yh.h_2.a
        }
    }
}
