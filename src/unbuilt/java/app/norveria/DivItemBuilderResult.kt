package app.norveria

import ads.model.DivBindingHolder
import app.expression.ContentLambda

/**
 * [DivItemBuilderResult] 封装一个 Div 及用于计算其表达式的解析器。
 *
 * @property div 构建得到的 Div。
 * @property expressionResolver 用于计算 Div 中表达式的解析器。
 */
data class DivItemBuilderResult(
    val div: DivBindingHolder,
    val expressionResolver: ContentLambda
)
