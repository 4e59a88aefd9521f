/*
 * Draws a debug panel for firing test tracking events. It shows a bold title, then five sections:
 * ad revenue, active time, open/finish counts, rewarded/interstitial counts and item use counts.
 * Each section is a small heading over one row of buttons. Every click handler and button label is
 * read from DebugActions2, so this code only lays out the panel and keeps no state of its own.
 * Adding or changing an action means editing DebugActions2 and the matching Button call here
 * together.
 */
package app.debug2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object DebugItemBackground {
  
  
  /**
   * The operator invoke lets callers write DebugItemBackground(scope) inside a Box content lambda
   * as if it were a composable function; the Column stacks all sections top to bottom, aligned to
   * the start edge.
   */
  @Composable
operator fun invoke(scope: androidx.compose.foundation.layout.BoxScope) {
    androidx.compose.foundation.layout.Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
      ) {
      androidx.compose.material3.Text(
        "测试打点回传",
        style = TextStyle(color = Color(0xFF333333),fontSize=16.sp,fontWeight=FontWeight.Bold)
      )
      // Spacing follows one pattern throughout: 10.dp before each section heading and 4.dp between
      // a heading and its button row, which keeps each row visually tied to its heading.
      androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(10.dp))
      //广告收益
      androidx.compose.material3.Text(
        "添加广告收益",
        style = TextStyle(color = Color(0xFF333333),fontSize=12.sp,fontWeight=FontWeight.Bold)
      )
      androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(4.dp))
      // Arguments are positional, so they land as horizontalArrangement and then verticalAlignment
      // after the modifier; with fillMaxWidth and SpaceEvenly, the buttons share the leftover
      // width in equal gaps.
      androidx.compose.foundation.layout.Row(
        Modifier.fillMaxWidth(),
        androidx.compose.foundation.layout.Arrangement.SpaceEvenly,
        androidx.compose.ui.Alignment.CenterVertically
      ) {
        // Each Button takes its onClick lambda and its content composable, which draws the label,
        // from DebugActions2; a handler and label that are paired wrongly here would show text for
        // a different action.
        androidx.compose.material3.Button(DebugActions2.onClick16, content = DebugActions2.button16Label)
        // Handler and label names do not line up by number here (onClickAdRevenueSecond with
        // actionButton1Label), so pair them by their place in this row rather than by suffix.
        androidx.compose.material3.Button(DebugActions2.onClickAdRevenueSecond, content = DebugActions2.actionButton1Label)
        androidx.compose.material3.Button(DebugActions2.onClickAdRevenueThird, content = DebugActions2.actionButton2Label)
      }
      
      //活跃时长
      androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(10.dp))
      androidx.compose.material3.Text(
        "添加活跃时长",
        style = TextStyle(color = Color(0xFF333333),fontSize=12.sp,fontWeight=FontWeight.Bold)
      )
      androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(4.dp))
      androidx.compose.foundation.layout.Row(
        Modifier.fillMaxWidth(),
        androidx.compose.foundation.layout.Arrangement.SpaceEvenly,
        androidx.compose.ui.Alignment.CenterVertically
      ) {
        // Active time buttons follow the same one-handler-one-label pattern, with three buttons in
        // the row.
        androidx.compose.material3.Button(DebugActions2.onClickActiveTimeFirst, content = DebugActions2.button17Label)
        androidx.compose.material3.Button(DebugActions2.onClickActiveTimeSecond, content = DebugActions2.button18Label)

        androidx.compose.material3.Button(DebugActions2.onClickActiveTimeThird, content = DebugActions2.button19Label)
        
      }
      //开图/完图数
      androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(10.dp))
      androidx.compose.material3.Text(
        "添加开图/完图数",
        style = TextStyle(color = Color(0xFF333333),fontSize=12.sp,fontWeight=FontWeight.Bold)
      )
      androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(4.dp))
      androidx.compose.foundation.layout.Row(
        Modifier.fillMaxWidth(),
        androidx.compose.foundation.layout.Arrangement.SpaceEvenly,
        androidx.compose.ui.Alignment.CenterVertically
      ) {
        // This row holds four buttons, one more than the ad revenue and active time rows, so each
        // one gets less width.
        androidx.compose.material3.Button(DebugActions2.onClick20, content = DebugActions2.button20Label)
        androidx.compose.material3.Button(DebugActions2.onClick21, content = DebugActions2.button21Label)
        androidx.compose.material3.Button(DebugActions2.onClick22, content = DebugActions2.button22Label)
        androidx.compose.material3.Button(DebugActions2.onClick23, content = DebugActions2.button23Label)
      }
      //激励/插屏次数
      androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(10.dp))
      androidx.compose.material3.Text(
        "添加激励/插屏次数",
        style = TextStyle(color = Color(0xFF333333),fontSize=12.sp,fontWeight=FontWeight.Bold)
      )
      androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(4.dp))
      androidx.compose.foundation.layout.Row(
        Modifier.fillMaxWidth(),
        androidx.compose.foundation.layout.Arrangement.SpaceEvenly,
        androidx.compose.ui.Alignment.CenterVertically
      ) {
        // The rewarded/interstitial row also holds four buttons, handlers 24 to 27 with matching
        // label numbers.
        androidx.compose.material3.Button(DebugActions2.onClick24, content = DebugActions2.button24Label)
        androidx.compose.material3.Button(DebugActions2.onClick25, content = DebugActions2.button25Label)
        androidx.compose.material3.Button(DebugActions2.onClick26, content = DebugActions2.button26Label)
        androidx.compose.material3.Button(DebugActions2.onClick27, content = DebugActions2.button27Label)
      }
      //使用道具次数
      androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(10.dp))
      androidx.compose.material3.Text(
        "使用道具次数",
        style = TextStyle(color = Color(0xFF333333),fontSize=12.sp,fontWeight=FontWeight.Bold)
      )
      androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(4.dp))
      androidx.compose.foundation.layout.Row(
        Modifier.fillMaxWidth(),
        androidx.compose.foundation.layout.Arrangement.SpaceEvenly,
        androidx.compose.ui.Alignment.CenterVertically
      ) {
        // The last row mixes numbered handlers 28 and 29 with onClick0 and actionButton0Label; the
        // order of these calls is the only thing that sets the order of the buttons on screen.
        androidx.compose.material3.Button(DebugActions2.onClick28, content = DebugActions2.button28Label)
        androidx.compose.material3.Button(DebugActions2.onClick29, content = DebugActions2.button29Label)
        androidx.compose.material3.Button(DebugActions2.onClick0, content = DebugActions2.actionButton0Label)
      }
      
      
    }
    
  }
  
  
}
