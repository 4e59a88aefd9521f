package app.debug2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt
import app.cache2.CacheConfig
import app.dispatch2.FileUtils
import app.settings2.SettingsActionFunction
import app.ui2.AnimatedContent
import com.facebook.appevents.iLIIIIilI1ilI
import kotlin.jvm.functions.Function0

/**
 * Debug panel body: a column of four label/value rows, then three buttons, with a 5f spacer
 * between items. levelCacheSize is both shown in the fourth row and passed to the first two button
 * actions.
 */
class LimitsContent(
    val levelCacheSize: MutableState<String>
) : AnimatedContent<BoxScope, Composer, Int, Any> {
    override fun invoke(scope: BoxScope, composer: Composer, flags: Int): Any {
        // The body is skipped only when flags has bit 16 set and bit 1 clear and
        // composer.i1iL1ILlll1lL() is true. For example, flags 16 gives 16 and may skip, but 17
        // gives 17 and never does. When it skips, nothing below runs, including the directory
        // scan.
        if ((flags and 17) == 16 && composer.i1iL1ILlll1lL()) {
            composer.IIiLLLI1IIi11()
            return Unit
        }
        val modifier = Modifier.Companion.iIlIi1LIli
        // Column node, written out inline
        val columnPolicy = ColumnKt.i1lLLiILI(Arrangement.IIILLlIi1IilI, Alignment.Companion.Ill1L1lILi1, composer, 0)
        // Read before the node opens and checked again at the setHash test. setHash then runs only
        // when IiLlLiL() is true or the stored value differs. Each row repeats this with its own
        // hash.
        val columnHash = composer.iIiLLLL1IlL()
        val columnLocals = composer.iilLiILi()
        val columnModifier = ComposedModifierKt.IlLL11iiiIlLL(composer, modifier)
        val createNode = ComposeUiNode.Companion.i1iL1ILlll1lL
        if (composer.iIlIi1LIli() == null) {
            ComposablesKt.i1lLLiILI()
        }
        // Opens the column, which the ILill1111LIIi at the end of the body closes. Each row opens
        // and closes its own node in between, so the five opens and five closes must stay paired.
        composer.iLIIL1IiL1i()
        // When IiLlLiL() is true, I1ilLlllLLLL is given createNode; otherwise II1IlLi1iL() runs
        // instead.
        if (composer.IiLlLiL()) {
            composer.I1ilLlllLLLL(createNode)
        } else {
            composer.II1IlLi1iL()
        }
        val setPolicy = ComposeUiNode.Companion.ILill1111LIIi
        Updater.i1iL1ILlll1lL(composer, columnPolicy, setPolicy)
        val setLocals = ComposeUiNode.Companion.II1IlLi1iL
        Updater.i1iL1ILlll1lL(composer, columnLocals, setLocals)
        val setHash = ComposeUiNode.Companion.iLIIL1IiL1i
        if (composer.IiLlLiL() || composer.iILlIl1IilI1i() != columnHash) {
            androidx.collection.i1lLLiILI_2.I1iIIilLII1ii(columnHash, composer, columnHash, setHash)
        }
        val setModifier = ComposeUiNode.Companion.IlLL11iiiIlLL
        Updater.i1iL1ILlll1lL(composer, columnModifier, setModifier)
        val fillWidth = SizeKt.i1lLLiILI
        val rowAlignment = Alignment.Companion.IIiLLLI1IIi11
        val rowArrangement = Arrangement.i1lLLiILI

        // Row: cover image limit
        val coverLimitRowPolicy = RowKt.i1lLLiILI(rowArrangement, rowAlignment, composer, 48)
        val coverLimitRowHash = composer.iIiLLLL1IlL()
        val coverLimitRowLocals = composer.iilLiILi()
        val coverLimitRowModifier = ComposedModifierKt.IlLL11iiiIlLL(composer, fillWidth)
        if (composer.iIlIi1LIli() == null) {
            ComposablesKt.i1lLLiILI()
        }
        composer.iLIIL1IiL1i()
        if (composer.IiLlLiL()) {
            composer.I1ilLlllLLLL(createNode)
        } else {
            composer.II1IlLi1iL()
        }
        Updater.i1iL1ILlll1lL(composer, coverLimitRowPolicy, setPolicy)
        Updater.i1iL1ILlll1lL(composer, coverLimitRowLocals, setLocals)
        if (composer.IiLlLiL() || composer.iILlIl1IilI1i() != coverLimitRowHash) {
            androidx.collection.i1lLLiILI_2.I1iIIilLII1ii(coverLimitRowHash, composer, coverLimitRowHash, setHash)
        }
        Updater.i1iL1ILlll1lL(composer, coverLimitRowModifier, setModifier)
        val labelWeight = FontWeight.Il1LL1lLLIl
        // Labels pass 4281545523 (0xFF333333) and values pass 4284900966 (0xFF666666). All four
        // rows reuse these pairs, so change them together.
        TextKt.i1iL1ILlll1lL("封面图限定值：", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle(ColorKt.IlLL11iiiIlLL(4281545523L), TextUnitKt.IIILLlIi1IilI(16), labelWeight, null, 0L, 0, 0L, 16777208), composer, 6, 0, 65534)
        val coverLimitText = iLIIIIilI1ilI.iIlIi1LIli(CacheConfig.coverImageLimit)
        val valueWeight = FontWeight.Il1iIlL1L
        TextKt.i1iL1ILlll1lL(coverLimitText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle(ColorKt.IlLL11iiiIlLL(4284900966L), TextUnitKt.IIILLlIi1IilI(16), valueWeight, null, 0L, 0, 0L, 16777208), composer, 0, 0, 65534)
        composer.ILill1111LIIi()
        val spacing = 5f
        SpacerKt.i1lLLiILI(composer, SizeKt.IlLL11iiiIlLL(modifier, spacing))

        // Row: cover image cache size
        val coverCacheRowPolicy = RowKt.i1lLLiILI(rowArrangement, rowAlignment, composer, 48)
        val coverCacheRowHash = composer.iIiLLLL1IlL()
        val coverCacheRowLocals = composer.iilLiILi()
        val coverCacheRowModifier = ComposedModifierKt.IlLL11iiiIlLL(composer, fillWidth)
        if (composer.iIlIi1LIli() == null) {
            ComposablesKt.i1lLLiILI()
        }
        composer.iLIIL1IiL1i()
        if (composer.IiLlLiL()) {
            composer.I1ilLlllLLLL(createNode)
        } else {
            composer.II1IlLi1iL()
        }
        Updater.i1iL1ILlll1lL(composer, coverCacheRowPolicy, setPolicy)
        Updater.i1iL1ILlll1lL(composer, coverCacheRowLocals, setLocals)
        if (composer.IiLlLiL() || composer.iILlIl1IilI1i() != coverCacheRowHash) {
            androidx.collection.i1lLLiILI_2.I1iIIilLII1ii(coverCacheRowHash, composer, coverCacheRowHash, setHash)
        }
        Updater.i1iL1ILlll1lL(composer, coverCacheRowModifier, setModifier)
        TextKt.i1iL1ILlll1lL("封面图缓存大小：", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle(ColorKt.IlLL11iiiIlLL(4281545523L), TextUnitKt.IIILLlIi1IilI(16), labelWeight, null, 0L, 0, 0L, 16777208), composer, 6, 0, 65534)
        // The size is recomputed from CacheConfig.lazySettings.value on every pass that is not
        // skipped. Nothing here keeps the result between passes.
        val coverCacheText = iLIIIIilI1ilI.iIlIi1LIli(FileUtils.directorySize(CacheConfig.lazySettings.value))
        TextKt.i1iL1ILlll1lL(coverCacheText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle(ColorKt.IlLL11iiiIlLL(4284900966L), TextUnitKt.IIILLlIi1IilI(16), valueWeight, null, 0L, 0, 0L, 16777208), composer, 0, 0, 65534)
        composer.ILill1111LIIi()
        SpacerKt.i1lLLiILI(composer, SizeKt.IlLL11iiiIlLL(modifier, spacing))

        // Row: level resource limit
        val levelLimitRowPolicy = RowKt.i1lLLiILI(rowArrangement, rowAlignment, composer, 48)
        val levelLimitRowHash = composer.iIiLLLL1IlL()
        val levelLimitRowLocals = composer.iilLiILi()
        val levelLimitRowModifier = ComposedModifierKt.IlLL11iiiIlLL(composer, fillWidth)
        if (composer.iIlIi1LIli() == null) {
            ComposablesKt.i1lLLiILI()
        }
        composer.iLIIL1IiL1i()
        if (composer.IiLlLiL()) {
            composer.I1ilLlllLLLL(createNode)
        } else {
            composer.II1IlLi1iL()
        }
        Updater.i1iL1ILlll1lL(composer, levelLimitRowPolicy, setPolicy)
        Updater.i1iL1ILlll1lL(composer, levelLimitRowLocals, setLocals)
        if (composer.IiLlLiL() || composer.iILlIl1IilI1i() != levelLimitRowHash) {
            androidx.collection.i1lLLiILI_2.I1iIIilLII1ii(levelLimitRowHash, composer, levelLimitRowHash, setHash)
        }
        Updater.i1iL1ILlll1lL(composer, levelLimitRowModifier, setModifier)
        TextKt.i1iL1ILlll1lL("关卡资源限定值：", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle(ColorKt.IlLL11iiiIlLL(4281545523L), TextUnitKt.IIILLlIi1IilI(16), labelWeight, null, 0L, 0, 0L, 16777208), composer, 6, 0, 65534)
        val levelLimitText = iLIIIIilI1ilI.iIlIi1LIli(CacheConfig.levelResourceLimit)
        TextKt.i1iL1ILlll1lL(levelLimitText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle(ColorKt.IlLL11iiiIlLL(4284900966L), TextUnitKt.IIILLlIi1IilI(16), valueWeight, null, 0L, 0, 0L, 16777208), composer, 0, 0, 65534)
        composer.ILill1111LIIi()
        SpacerKt.i1lLLiILI(composer, SizeKt.IlLL11iiiIlLL(modifier, spacing))

        // Row: level cache size
        val levelCacheRowPolicy = RowKt.i1lLLiILI(rowArrangement, rowAlignment, composer, 48)
        val levelCacheRowHash = composer.iIiLLLL1IlL()
        val levelCacheRowLocals = composer.iilLiILi()
        val levelCacheRowModifier = ComposedModifierKt.IlLL11iiiIlLL(composer, fillWidth)
        if (composer.iIlIi1LIli() == null) {
            ComposablesKt.i1lLLiILI()
        }
        composer.iLIIL1IiL1i()
        if (composer.IiLlLiL()) {
            composer.I1ilLlllLLLL(createNode)
        } else {
            composer.II1IlLi1iL()
        }
        Updater.i1iL1ILlll1lL(composer, levelCacheRowPolicy, setPolicy)
        Updater.i1iL1ILlll1lL(composer, levelCacheRowLocals, setLocals)
        if (composer.IiLlLiL() || composer.iILlIl1IilI1i() != levelCacheRowHash) {
            androidx.collection.i1lLLiILI_2.I1iIIilLII1ii(levelCacheRowHash, composer, levelCacheRowHash, setHash)
        }
        Updater.i1iL1ILlll1lL(composer, levelCacheRowModifier, setModifier)
        TextKt.i1iL1ILlll1lL("关卡缓存大小：", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle(ColorKt.IlLL11iiiIlLL(4281545523L), TextUnitKt.IIILLlIi1IilI(16), labelWeight, null, 0L, 0, 0L, 16777208), composer, 6, 0, 65534)
        // Unlike the other values, this text comes straight from the state passed in, so it shows
        // whatever was last written to levelCacheSize.
        TextKt.i1iL1ILlll1lL(levelCacheSize.value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle(ColorKt.IlLL11iiiIlLL(4284900966L), TextUnitKt.IIILLlIi1IilI(16), valueWeight, null, 0L, 0, 0L, 16777208), composer, 0, 0, 65534)
        composer.ILill1111LIIi()
        SpacerKt.i1lLLiILI(composer, SizeKt.IlLL11iiiIlLL(modifier, spacing))

        // Click handlers are remembered once per composition slot
        composer.IILiiIiLIi1i(-22368179)
        var topAction = composer.iILlIl1IilI1i()
        if (topAction == Composer.Companion.i1lLLiILI) {
            // Because the action is stored once, it keeps the levelCacheSize it was first built
            // with, even if another MutableState is passed to this class later. The top and middle
            // actions differ only in 21 versus 22.
            topAction = SettingsActionFunction(levelCacheSize, 21)
            composer.II1LlI1i(topAction)
        }
        composer.Ill1L1lILi1()
        // The slot value is typed Any. SettingsActionFunction and DebugClickAction must be
        // Function0, or this cast throws ClassCastException.
        ButtonKt.i1lLLiILI(topAction as Function0<Unit>, null, false, null, null, null, null, null, null, DebugActions2.topButtonContent, composer, 805306374, 510)
        SpacerKt.i1lLLiILI(composer, SizeKt.IlLL11iiiIlLL(modifier, spacing))
        composer.IILiiIiLIi1i(-22350996)
        var middleAction = composer.iILlIl1IilI1i()
        if (middleAction == Composer.Companion.i1lLLiILI) {
            middleAction = SettingsActionFunction(levelCacheSize, 22)
            composer.II1LlI1i(middleAction)
        }
        composer.Ill1L1lILi1()
        ButtonKt.i1lLLiILI(middleAction as Function0<Unit>, null, false, null, null, null, null, null, null, DebugActions2.middleButtonContent, composer, 805306374, 510)
        SpacerKt.i1lLLiILI(composer, SizeKt.IlLL11iiiIlLL(modifier, spacing))
        composer.IILiiIiLIi1i(-22334160)
        var bottomAction = composer.iILlIl1IilI1i()
        if (bottomAction == Composer.Companion.i1lLLiILI) {
            // This is the only button action that does not take levelCacheSize.
            bottomAction = DebugClickAction(8)
            composer.II1LlI1i(bottomAction)
        }
        composer.Ill1L1lILi1()
        ButtonKt.i1lLLiILI(bottomAction as Function0<Unit>, null, false, null, null, null, null, null, null, DebugActions2.bottomButtonContent, composer, 805306374, 510)
        // Closes the column opened before the first row. No spacer follows the last button.
        composer.ILill1111LIIi()
        return Unit
    }
}
