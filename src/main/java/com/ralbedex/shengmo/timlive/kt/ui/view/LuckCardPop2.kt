/*
 * A bottom-anchored popup that runs one random draw round each time the confirm button is tapped.
 * It increments the press counter, then wabao2 shuffles a fixed pool and walks it until a stop
 * rule fires. Three running totals a1, a2 and a3 persist across rounds. The first settles at the
 * round's first zero, the second at its second zero and the third when the round ends; a round
 * that ends first settles any total still open. updateResult then shows the drawn sequence and
 * each total's average per press.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import java.util.Collections
import razerdp.basepopup.BasePopupWindow

class LuckCardPop2(context: Context) : BasePopupWindow(context) {
    private var A: Int = 0
    private var B: Int = 0
    private var C: Int = 0
    private var a: Int = 0
    private var b: Int = 0
    private var c: Int = 0
    private var total: Int = 0
    /**
     * Counts confirm presses and is the divisor for the averages that are shown.
     */
    var time: Int = 0
    /**
     * The a1/a2/a3 totals accumulate across rounds, while the End flags only mark whether the
     * current round has already settled that total.
     */
    var a1: Float = 0f
    var a1End: Boolean = false
    var a2: Float = 0f
    var a2End: Boolean = false
    var a3: Float = 0f

    /**
     * Each view is looked up once, on first access, from the popup's content view.
     */
    val tv1 by lazy { findViewById<TextView>(R.id.tv_1) }
    val tv2 by lazy { findViewById<TextView>(R.id.tv_2) }
    val tv3 by lazy { findViewById<TextView>(R.id.tv_3) }
    val tvTime by lazy { findViewById<TextView>(R.id.tv_time) }
    val tvConfirm by lazy { findViewById<TextView>(R.id.tv_confirm) }

    init {
        setPopupGravity(Gravity.BOTTOM)
        // The counter is bumped before drawing, so the averages shown after this round already
        // include it.
        tvConfirm.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                time++
                wabao2()
            }
        })
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_luck_card2)
    }

    /**
     * Draws from a shuffled pool until the third zero or a triple of equal values,
     * adding the drawn sums to the three running totals.
     */
    fun wabao() {
        // The flags are cleared each round so that the first two zeros of the new round can settle
        // a1 and a2 again.
        a1End = false
        a2End = false
        // Twenty entries: eight 0s, five 5s, four 10s and three 30s.
        val list = arrayListOf(0, 0, 0, 0, 0, 0, 0, 0, 5, 5, 5, 5, 5, 10, 10, 10, 10, 30, 30, 30)
        Collections.shuffle(list)
        Collections.shuffle(list)
        Collections.shuffle(list)
        val drawn = ArrayList<Int>()
        var sum = 0
        var c0 = 0
        var c5 = 0
        var c10 = 0
        var c30 = 0
        for (i in  list) {
            sum += i
            drawn.add(i)
            if (i == 0) {
                c0++
            }
            if (i == 5) {
                c5++
            }
            if (i == 10) {
                c10++
            }
            if (i == 30) {
                c30++
            }
            // The first zero settles tv1 with the sum drawn so far; if the zero came first (sum
            // 0), the value is 5 instead. For example, the draws 5, 10, 0 give 15.
            if (c0 == 1 && !a1End) {
                val value = if (sum == 0) 5 else sum
                tv1.text = value.toString()
                a1 += value
                a1End = true
            }

            if (c0 == 2 && !a2End) {
                val value = if (sum == 0) 10 else sum
                tv2.text = value.toString()
                a2 += value
                a2End = true
            }

            // The third zero ends the round; three zeros in a row leave the sum at 0, which is
            // replaced by 30.
            if (c0 == 3) {
                if (sum == 0) {
                    sum = 30
                }
                tv3.text = sum.toString()
                a3 += sum
                tvConfirm.text = drawn.joinToString(",")
                tvTime.text = "$time -  ${a1 / time} -  ${a2 / time} -  ${a3 / time}"

                return
            } else {
                // A triple of one non-zero value adds its bonus and ends the round; any total
                // whose zero has not yet been seen also receives the sum.
                if (c5 == 3 || c10 == 3 || c30 == 3) {
                    if (c5 == 3) {
                        sum += 5
                    }
                    if (c10 == 3) {
                        sum += 30
                    }
                    if (c30 == 3) {
                        sum += 200
                    }
                    if (!a1End) {
                        a1 += sum
                        tv1.text = a1.toString()
                    }
                    if (!a2End) {
                        a2 += sum
                        tv2.text = a2.toString()
                    }
                    a3 += sum
                    tv3.text = a3.toString()
                    tvTime.text = "$time -  ${a1 / time} -  ${a2 / time} -  ${a3 / time}"
                    tvConfirm.text = drawn.joinToString(",")
                    return
                }
            }
        }
    }

    /**
     * Draws from a shuffled pool until the third zero or a triple of equal non-zero values;
     * the first two zeros settle the first two totals early.
     */
    fun wabao2() {
        a1End = false
        a2End = false
        // Twenty-five entries: eleven 0s, six 5s, five 10s and three 20s.
        val pool = arrayListOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 5, 5, 5, 5, 5, 10, 10, 10, 10, 10, 20, 20, 20)
        Collections.shuffle(pool)
        Collections.shuffle(pool)
        Collections.shuffle(pool)
        val drawn = ArrayList<Int>()

        var sum = 0
        var c0 = 0
        var c5 = 0
        var c10 = 0
        var c20 = 0
        for (i in  pool) {
            sum += i
            drawn.add(i)
            if (i == 0) {
                c0++
            }
            if (i == 5) {
                c5++
            }
            if (i == 10) {
                c10++
            }
            if (i == 20) {
                c20++
            }

            // A triple is checked before the zero rules. Example: the draws 5, 0, 5, 5 settle a1
            // with 5 at the zero, then the third 5 makes 15 + 10 = 25, which goes to a2 and a3.
            if (c5 == 3 || c10 == 3 || c20 == 3) {
                if (c5 == 3) {
                    sum += 10
                }
                if (c10 == 3) {
                    sum += 60
                }
                if (c20 == 3) {
                    sum += 300
                }
                if (!a1End) {
                    a1 += sum
                    tv1.text = sum.toString()
                    a1End = true
                }
                if (!a2End) {
                    a2 += sum
                    tv2.text = sum.toString()
                    a2End = true
                }
                a3 += sum
                tv3.text = sum.toString()
                updateResult(drawn, sum)
                return
            }

            // Because the pool holds eleven zeros, the loop returns here at the latest. A sum of 0
            // means only zeros were drawn, and it becomes 100.
            if (c0 == 3) {
                if (sum == 0) {
                    sum = 100
                }
                if (!a1End) {
                    a1 += sum
                    tv1.text = sum.toString()
                    a1End = true
                }
                if (!a2End) {
                    a2 += sum
                    tv2.text = sum.toString()
                    a2End = true
                }
                a3 += sum
                tv3.text = sum.toString()
                updateResult(drawn, sum)
                return
            } else if (i == 0 && !a1End) {
                val value = if (sum == 0) 5 else sum
                a1 += value
                tv1.text = value.toString()
                a1End = true
            } else if (i == 0 && !a2End) {
                val value = if (sum == 0) 20 else sum
                a2 += value
                tv2.text = value.toString()
                a2End = true
            }
        }
        updateResult(drawn, sum)
    }

    /**
     * Writes the drawn sequence into the confirm button's text, and the press count with each
     * total averaged over the presses into tvTime.
     */
    private fun updateResult(res: ArrayList<Int>, w: Int) {
        tvConfirm.text = res.joinToString(",")
        tvTime.text = "$time - ${a1 / time} - ${a2 / time} - ${a3 / time}"
    }
}
