/*
 * Packs three composable bodies into one Function2, and caseId picks which one runs. The four
 * Object fields mean different things in each case. Case 0 invokes a content lambda and launches
 * an effect keyed on a capture controller. Case 1 draws one color group item, and any other case
 * builds a debug panel. Each body skips itself in the usual Compose way when its flags and the
 * composer allow it.
 */
package app.capture;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.ComposeView;

import app.color.model.ColorGroupInfo;
import app.debug2.DebugDialogsKt;
import app.settings2.SettingsActionFunction;
import app.library.ui.UiCallback1;
import app.tips.ColorGroupComposablesKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
   public final int caseId;
   /**
    * These four fields are cast to different types depending on caseId, so building an instance
    * with the wrong objects for its case fails with ClassCastException only when it is invoked.
    */
   public final Object content;
   public final Object target;
   public final Object holder;
   public final Object context;

   private final Unit page1(Composer composer, int var1) {
      // When the low two flag bits equal 2 and the composer is skipping, the body emits nothing
      // and jumps to the end of its group.
      if ((var1 & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
         return Unit.INSTANCE;
      } else {
         ((ComposableLambdaImpl)this.content).invoke(composer, 0);
         composer.startReplaceGroup(1627605679);
         boolean var3 = composer.changedInstance((CaptureController)this.target);
         boolean var4 = composer.changedInstance((ComposeView)this.holder);
         boolean var5 = composer.changedInstance((Context)this.context);
         Object var6 = composer.rememberedValue();
         // The single | makes all three changedInstance checks run on every pass. The effect block
         // is rebuilt only when one of the three instances differs, or on first composition when
         // nothing is remembered yet.
         if (var3 | var4 | var5 || var6 == Composer.Companion.getEmpty()) {
            var6 = new IndexedButtonRecompose((CaptureController)this.target, (ComposeView)this.holder, (Context)this.context, null);
            composer.updateRememberedValue(var6);
         }

         composer.endReplaceGroup();
         // The effect is keyed on the controller alone. A rebuilt block caused by a new view or
         // context does not restart a running effect, but a different controller does.
         EffectsKt.LaunchedEffect((CaptureController)this.target, (Function2)var6, composer, 0);
         return Unit.INSTANCE;
      }
   }

   private final Unit page2(Composer composer, int var1) {
      if ((var1 & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
         return Unit.INSTANCE;
      } else {
         // The item is marked selected only when target is non-null and its group index equals the
         // content's. For example, indexes 3 and 3 give true, and a null target gives false.
         // holder is passed as the State and context as the callback.
         ColorGroupComposablesKtKt.ColorGroupItem((ColorGroupInfo)this.content, (ColorGroupInfo)this.target != null && ((ColorGroupInfo)this.content).getGroupIndex() == ((ColorGroupInfo)this.target).getGroupIndex(), null, false, (State)this.holder, (Function1)this.context, composer, 3072, 4);
         return Unit.INSTANCE;
      }
   }

   private final Unit page3(Composer composer, int var1) {
      if ((var1 & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
         return Unit.INSTANCE;
      } else {
         composer.startReplaceGroup(-1920101624);
         Object var3 = composer.rememberedValue();
         // This action has no keys, so it is built once on first composition and reused for as
         // long as the group stays.
         if (var3 == Composer.Companion.getEmpty()) {
            var3 = new SettingsActionFunction((MutableState)this.context, 20);
            composer.updateRememberedValue(var3);
         }

         Function0 var9 = (Function0)var3;
         composer.endReplaceGroup();
         composer.startReplaceGroup(-1920098590);
         boolean var5 = composer.changedInstance((MutableState)this.content);
         boolean var6 = composer.changedInstance((Function0)this.target);
         boolean var7 = composer.changedInstance((Function0)this.holder);
         Object var8 = composer.rememberedValue();
         // The callback is rebuilt whenever the content, target or holder instance changes, and is
         // reused otherwise.
         if (var5 | var6 | var7 || var8 == Composer.Companion.getEmpty()) {
            var8 = new UiCallback1(this.content, this.target, this.holder, 5);
            composer.updateRememberedValue(var8);
         }

         Function1 var10 = (Function1)var8;
         composer.endReplaceGroup();
         DebugDialogsKt.DebugPanel(var9, (Function1)var10, composer, 6);
         return Unit.INSTANCE;
      }
   }

   public ScreenContent(Object content, Object target, Object holder, Object context, int caseId) {
      this.caseId = caseId;
      this.content = content;
      this.target = target;
      this.holder = holder;
      this.context = context;
   }

   public final Object invoke(Object var1, Object var2) {
      // Only 0 and 1 have their own cases. Every other value, negative ones included, runs the
      // debug panel body. var2 must be a Number carrying the flags.
      switch (this.caseId) {
         case 0:
            return (Object)this.page1((Composer)var1, ((Number)var2).intValue());
         case 1:
            return (Object)this.page2((Composer)var1, ((Number)var2).intValue());
         default:
            return (Object)this.page3((Composer)var1, ((Number)var2).intValue());
      }
   }
}
