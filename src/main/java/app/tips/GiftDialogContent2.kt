/*
 * Composable content for a constraint layout that centers a gift animation and shows three
 * animated children anchored by reference. Each pass captures the helper hash, resets the shared
 * scope, creates four references and reads three dimensions. Each child's constraint lambda is
 * cached in its own replace group. visibleState drives the first two children and
 * buttonVisibleState the third, which the animation's finish callback is built from. A changed
 * helper hash schedules onLayoutChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.tips

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.dialog.ClickAction
import app.gift.GiftAnimation
import app.pager.PagerItem
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.InternalComposeApi
import app.tips.ReferenceAnchorConstraint as BannerWrapper
import app.tips.ReferenceAnchorConstraint as AdWrapper
import app.tips.ReferenceAnchorConstraint as MetricEvent
import app.cache3.AppResources as Dimens

class GiftDialogContent2(
    @JvmField val triggerState: MutableState<Unit>,
    @JvmField val layoutScope: ConstraintLayoutScope,
    @JvmField val onLayoutChanged: () -> Unit,
    @JvmField val visibleState: MutableState<Boolean>,
    @JvmField val buttonVisibleState: MutableState<Boolean>,
    @JvmField val firstContent: () -> Unit,
    @JvmField val secondContent: () -> Unit
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, unchanged: Int) {
        // A value of 2 in the low two bits means the caller reports nothing to recompose; only if
        // the composer also allows skipping is the group skipped and the previous output kept.
        if ((unchanged and 0x3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            triggerState.value = Unit
            val scope = layoutScope
            // Helper hash before this pass, compared after the content is laid out
            val i = scope.helpersHashCode
            // The reset comes after the hash is captured, so the comparison at the end sets this
            // pass against the previous one.
            scope.reset()
            composer.startReplaceGroup(-861247310)
            // refMsg holds the gift animation, which the first two children are built against;
            // refBt's constraint is built from refAd.
            val (refImg, refAd, refMsg, refBt) = scope.createRefs()
            val gift_dialog_button_top =
                composer.call { dimensionResource(Dimens.gift_dialog_button_top) }
            val gift_dialog_img_bottom =
                composer.call { dimensionResource(Dimens.gift_dialog_img_bottom) }
            val gift_dialog_cancel_top =
                composer.call { dimensionResource(Dimens.gift_dialog_cancel_top) }
            val isVisible = visibleState.value
            // The tween waits 500 ms and then runs 500 ms, so the first child is fully shown about
            // 1000 ms after isVisible turns true.
            val formDown = fadeIn(
                tween(
                    durationMillis = 500, delayMillis = 500
                )
            )

            val modifier = Modifier
            composer.startReplaceGroup(387870735)
            val bannerWrapper = composer.changed(refMsg) or composer.changed(gift_dialog_img_bottom)
            var bannerFunc = composer.rememberedValue()
            // Rebuilt only when refMsg or gift_dialog_img_bottom changed or nothing is cached yet
            // (Composer.Empty); otherwise recompositions reuse the same constraint lambda.
            if (bannerWrapper || bannerFunc === Composer.Empty) {
                bannerFunc = BannerWrapper(
                    refMsg,
                    gift_dialog_img_bottom
                )
                composer.updateRememberedValue(bannerFunc)
            }
            val bannerConstraints = bannerFunc as (ConstrainScope) -> Unit
            composer.endReplaceGroup()

            composer.call { AnimatedVisibility(
                isVisible,
                with(scope) { modifier.constrainAs(refImg, bannerConstraints) },
                formDown,
                content = { LoadingComposables.loadingLambda.invoke(this, currentComposer, 0) }
            ) }

            val isButtonVisible = visibleState.value
            // Fade and scale share a 500 ms delay and 500 ms duration, so they start and end
            // together.
            val fadeScaleIn = fadeIn(
                tween(
                    durationMillis = 500, delayMillis = 500
                )
            ) + scaleIn(
                tween(
                    durationMillis = 500, delayMillis = 500
                )
            )
            composer.startReplaceGroup(387914893)
            val wrapper = composer.changed(refMsg) or composer.changed(gift_dialog_button_top)
            var adWrapper = composer.rememberedValue()
            if (wrapper || adWrapper === Composer.Empty) {
                adWrapper = AdWrapper(
                    refMsg,
                    gift_dialog_button_top
                )
                composer.updateRememberedValue(adWrapper)
            }
            val adConstraints = adWrapper as (ConstrainScope) -> Unit
            composer.endReplaceGroup()

            composer.call { AnimatedVisibility(
                isButtonVisible,
                with(scope) { modifier.constrainAs(refAd, adConstraints) },
                fadeScaleIn,
                content = { GiftButtonContent(firstContent)(this) }
            ) }

            val isCancelVisible = buttonVisibleState.value
            // No delay: the third child fades in over 500 ms as soon as buttonVisibleState becomes
            // true.
            val cancelFade = fadeIn(
                tween(
                    durationMillis = 500, delayMillis = 0
                )
            )
            composer.startReplaceGroup(387943182)
            // Keyed on refAd, not refMsg: this constraint is built from the second child's
            // reference and gift_dialog_cancel_top.
            val cancelChanged = composer.changed(refAd) or composer.changed(gift_dialog_cancel_top)
            var cW = composer.rememberedValue()
            if (cancelChanged || cW === Composer.Empty) {
                cW = MetricEvent(
                    refAd,
                    gift_dialog_cancel_top
                )
                composer.updateRememberedValue(cW)
            }
            val cancelConstraints = cW as (ConstrainScope) -> Unit
            composer.endReplaceGroup()

            composer.call { AnimatedVisibility(
                isCancelVisible,
                with(scope) { modifier.constrainAs(refBt, cancelConstraints) },
                cancelFade,
                content = { CancelButtonContent(secondContent) }
            ) }

            composer.startReplaceGroup(387976353)
            var gridPersonTask = composer.rememberedValue()
            // No keys: ConstrainToParent is a single object, so it is stored once and not replaced
            // while this group stays.
            if (gridPersonTask === Composer.Empty) {
                gridPersonTask = ConstrainToParent
                composer.updateRememberedValue(gridPersonTask)
            }
            val imageConstraints = gridPersonTask as (ConstrainScope) -> Unit
            composer.endReplaceGroup()
            // Pinned to all parent edges and made square by gift_dialog_img_size.
            val imageModifier = with(scope) { modifier.constrainAs(refMsg, imageConstraints) }
                .size(composer.call { dimensionResource(Dimens.gift_dialog_img_size) })
            val pagerItem = PagerItem()
            composer.startReplaceGroup(387988434)
            var menu = composer.rememberedValue()
            // Built once, without keys, from buttonVisibleState, so GiftAnimation gets the same
            // finish callback while this group stays in composition.
            if (menu === Composer.Empty) {
                menu = ClickAction(buttonVisibleState, 2)
                composer.updateRememberedValue(menu)
            }
            val onFinished = menu as () -> Unit
            composer.endReplaceGroup()
            GiftAnimation(
                imageModifier,
                pagerItem,
                onFinished,
                composer,
                24630
            )

            composer.endReplaceGroup()
            // A different hash means this pass changed the helpers; onLayoutChanged is recorded to
            // run after the composition is applied, not during it.
            if (scope.helpersHashCode != i) {
                composer.recordSideEffect(onLayoutChanged)
            }
        }
    }
}
