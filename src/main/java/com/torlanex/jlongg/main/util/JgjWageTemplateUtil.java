/*
 * Turns a wage template into short HTML snippets built from font-color tags. Each snippet
 * describes either the day rate per work unit or the overtime rate. The same two facts come in
 * four styles: "select" text all in grey, a plain form whose amount can take a caller-given color,
 * a "detail" form whose amount takes the app theme color, and a "log" form wrapped in full-width
 * parentheses. Each style takes the JgjWageTemplate entity, which has numeric getters, and the
 * detail and log styles also take RecordSalaryTempInfoBean, whose numbers arrive as strings and
 * are parsed first. The methods keep no state and can be called in any order.
 */
package com.torlanex.jlongg.main.util;

import android.text.TextUtils;

import com.hcs.uclient.utils.StrUtil;
import com.hcs.uclient.utils.Utils;
import com.torlanex.jlongg.db.datacenter.entity.JgjWageTemplate;
import com.torlanex.jlongg.main.application.UclientApplication;
import com.jz.basic.tools.ThemeUtils;
import com.jz.bookkeepingimpl.bean.RecordSalaryTempInfoBean;

import java.text.NumberFormat;

/**
 * Holds only static methods and no fields. Each call reads the given template and returns a newly
 * built string, so nothing is cached between calls.
 */
public class JgjWageTemplateUtil {

    //选择
    public static String getSelectWorkTimeWage(JgjWageTemplate wageTemplate) {
        // Returns an empty string, not a zero text, when there is no template or the hours per
        // work unit are 0, so a picker shows nothing for an unset template.
        if (wageTemplate == null || wageTemplate.getWork_hours_to_workday() == 0) return "";
        StringBuffer wageResult = new StringBuffer();
        // The day rate picks the layout. A positive rate shows the amount plus the hours rule in
        // parentheses, while a zero or negative rate shows only the hours rule.
        double workMoneyToWorkday = wageTemplate.getWork_money_to_workday();
        float work_hours_to_workday = wageTemplate.getWork_hours_to_workday();
        // Example: with rate 300 and 8 hours, the text is the amount, then "元/个工", then
        // "（8小时算1个工）", all in grey. With rate 0 and 8 hours, it is just "8小时算1个工".
        if (workMoneyToWorkday > 0) {
            wageResult.append("<font color='#999999'>");
            wageResult.append(Utils.m2(workMoneyToWorkday));
            wageResult.append("</font>");
            wageResult.append("<font color='#999999'>");
            wageResult.append("元/个工");
            wageResult.append("</font>");

            wageResult.append("<font color='#999999'>");
            // NumberFormat.getInstance() formats in the default locale and leaves no trailing
            // ".0", so 8.0f shows as "8" and 7.5f as "7.5".
            wageResult.append("（" + NumberFormat.getInstance().format(work_hours_to_workday) + "小时算1个工）");
            wageResult.append("</font>");
        } else {
            wageResult.append("<font color='#999999'>");
            wageResult.append(NumberFormat.getInstance().format(work_hours_to_workday) + "小时算1个工");
            wageResult.append("</font>");
        }
        return wageResult.toString();
    }

    /**
     * 获取工天工资信息
     */
    public static String getWorkTimeWage(JgjWageTemplate wageTemplate, String secondColor) {
        // Unlike the select variant, a missing template or zero hours returns the text "0元/个工", so
        // a row still shows a value.
        if (wageTemplate == null || wageTemplate.getWork_hours_to_workday() == 0) return "0元/个工";
        StringBuffer wageResult = new StringBuffer();
        double wordTimeWage = wageTemplate.getWork_money_to_workday();
        if (wordTimeWage > 0) {
            // When StrUtil.isNull reports secondColor as unset, the amount stays grey. Otherwise
            // only the amount span takes secondColor, and the unit text stays grey.
            if (StrUtil.isNull(secondColor)) {
                wageResult.append("<font color='#999999'>");
                wageResult.append(Utils.m2(wordTimeWage));
                wageResult.append("</font>");
                wageResult.append("<font color='#999999'>");
                wageResult.append("元/个工");
                wageResult.append("</font>");
            } else {
                // secondColor is written straight into the attribute, so it has to be a color
                // string the HTML renderer accepts, such as "#ff0000".
                wageResult.append("<font color='" + secondColor + "'>");
                wageResult.append(Utils.m2(wordTimeWage));
                wageResult.append("</font>");
                wageResult.append("<font color='#999999'>");
                wageResult.append("元/个工");
                wageResult.append("</font>");
            }
        } else {
            // Without a positive rate only the hours rule is shown, with no price and no
            // parentheses.
            wageResult.append("<font color='#999999'>");
            wageResult.append(NumberFormat.getInstance().format(wageTemplate.getWork_hours_to_workday()) + "小时算1个工");
            wageResult.append("</font>");
        }
        return wageResult.toString();
    }

    public static String getWorkTimeWage(JgjWageTemplate wageTemplate) {
        // Delegates with a null color, so the amount renders in the default grey.
        return getWorkTimeWage(wageTemplate, null);
    }

    /**
     * 获取加班费信息
     */
    public static String getOverTimeWage(JgjWageTemplate wageTemplate) {
        // Delegates with a null color, so every span of the overtime text stays grey.
        return getOverTimeWage(wageTemplate, null);

    }

    //选择
    public static String getSelectOverTimeWage(JgjWageTemplate wageTemplate) {
        // Gated on the day hours like the day-rate methods. A template with zero hours per work
        // unit shows nothing here even when it has an hourly overtime price.
        if (wageTemplate == null || wageTemplate.getWork_hours_to_workday() == 0) return "";
        StringBuffer overTimeWageResult = new StringBuffer();
        double workMoneyToWorkday = wageTemplate.getWork_money_to_workday();
        // Overtime type 1 counts overtime in work units and derives an hourly rate from the day
        // rate. Any other type value, 0 included, takes the hourly-price branch.
        if (wageTemplate.getOvertime_type() == 1) {
            double overTimeForWorkDay = wageTemplate.getOvertime_hours_to_workday();
            // Both checks matter here. Dividing a double by zero hours yields Infinity or NaN
            // instead of throwing, and a non-positive day rate leaves nothing to divide.
            if (workMoneyToWorkday > 0 && overTimeForWorkDay != 0) {
                overTimeWageResult.append("<font color='#999999'>");
                // Example: a day rate of 300 with 6 overtime hours per work unit gives 300 / 6 =
                // 50 per hour. That is followed by "（6小时算1个工   按工天算）".
                overTimeWageResult.append(Utils.m2(workMoneyToWorkday / overTimeForWorkDay));
                overTimeWageResult.append("</font>");
                overTimeWageResult.append("<font color='#999999'>");
                overTimeWageResult.append("元/小时");
                overTimeWageResult.append("</font>");

                overTimeWageResult.append("<font color='#999999'>");
                // The &nbsp; entities keep a visible gap, because HTML rendering collapses runs of
                // plain spaces.
                overTimeWageResult.append("（" + NumberFormat.getInstance().format(overTimeForWorkDay) + "小时算1个工&nbsp;&nbsp;&nbsp;");
                overTimeWageResult.append("按工天算）");
                overTimeWageResult.append("</font>");
            } else {
                // Without a usable rate the hours rule still shows. If the overtime hours are 0,
                // this reads "0小时算1个工   按工天算".
                overTimeWageResult.append("<font color='#999999'>");
                overTimeWageResult.append(NumberFormat.getInstance().format(overTimeForWorkDay) + "小时算1个工&nbsp;&nbsp;&nbsp;");
                overTimeWageResult.append("按工天算");
                overTimeWageResult.append("</font>");
            }
        } else {
            // The hourly type uses its own fixed price instead of deriving one from the day rate.
            // Example: a price of 40 gives the amount, "元/小时", then "（按小时算）".
            double overTimeForHourMoney = wageTemplate.getOvertime_hour_money();
            if (overTimeForHourMoney > 0) {
                overTimeWageResult.append("<font color='#999999'>");
                overTimeWageResult.append(Utils.m2(overTimeForHourMoney));
                overTimeWageResult.append("</font>");
                overTimeWageResult.append("<font color='#999999'>");
                overTimeWageResult.append("元/小时");
                overTimeWageResult.append("</font>");
                overTimeWageResult.append("<font color='#999999'>");
                overTimeWageResult.append("（按小时算）");
                overTimeWageResult.append("</font>");
            } else {
                // Without a positive hourly price only the mode label remains.
                overTimeWageResult.append("<font color='#999999'>");
                overTimeWageResult.append("按小时算");
                overTimeWageResult.append("</font>");
            }
        }
        return overTimeWageResult.toString();
    }

    /**
     * 获取加班费信息
     */
    public static String getOverTimeWage(JgjWageTemplate wageTemplate, String secondColor) {
        // When the template is missing or the hours are zero, the fallback is "0元/小时", which
        // matches the unit of the overtime text.
        if (wageTemplate == null || wageTemplate.getWork_hours_to_workday() == 0) return "0元/小时";
        StringBuffer overTimeWageResult = new StringBuffer();
        double workMoneyToWorkday = wageTemplate.getWork_money_to_workday();
        if (wageTemplate.getOvertime_type() == 1) {
            double overTimeForWorkDay = wageTemplate.getOvertime_hours_to_workday();
            // Because the day rate is already positive inside this check, the ternaries below
            // always take the quotient.
            if (workMoneyToWorkday > 0 && overTimeForWorkDay != 0) {
                // The color choice works as in getWorkTimeWage: only the amount span takes
                // secondColor.
                if (StrUtil.isNull(secondColor)) {
                    overTimeWageResult.append("<font color='#999999'>");
                    overTimeWageResult.append(workMoneyToWorkday > 0 ? Utils.m2(workMoneyToWorkday / overTimeForWorkDay) : "0");
                    overTimeWageResult.append("</font>");
                    overTimeWageResult.append("<font color='#999999'>");
                    overTimeWageResult.append("元/小时");
                    overTimeWageResult.append("</font>");
                } else {
                    overTimeWageResult.append("<font color='" + secondColor + "'>");
                    overTimeWageResult.append(workMoneyToWorkday > 0 ? Utils.m2(workMoneyToWorkday / overTimeForWorkDay) : "0");
                    overTimeWageResult.append("</font>");
                    overTimeWageResult.append("<font color='#999999'>");
                    overTimeWageResult.append("元/小时");
                    overTimeWageResult.append("</font>");
                }
            } else {
                // This fallback carries no price and is always grey, whatever secondColor is.
                overTimeWageResult.append("<font color='#999999'>");
                overTimeWageResult.append(NumberFormat.getInstance().format(wageTemplate.getOvertime_hours_to_workday()) + "小时算1个工");
                // This code runs only when the type is 1, so the ternary always appends the
                // work-day label.
                overTimeWageResult.append(wageTemplate.getOvertime_type() == 1 ? "&nbsp;&nbsp;&nbsp;按工天算" : "&nbsp;&nbsp;&nbsp;按小时算");
                overTimeWageResult.append("</font>");
            }
        } else {
            // For hourly overtime the fixed price is shown as is, and the day rate read above is
            // not used.
            double overTimeForHourMoney = wageTemplate.getOvertime_hour_money();
            if (overTimeForHourMoney > 0) {
                if (StrUtil.isNull(secondColor)) {
                    overTimeWageResult.append("<font color='#999999'>");
                    overTimeWageResult.append(overTimeForHourMoney > 0 ? Utils.m2(overTimeForHourMoney) : "0");
                    overTimeWageResult.append("</font>");
                    overTimeWageResult.append("<font color='#999999'>");
                    overTimeWageResult.append("元/小时");
                    overTimeWageResult.append("</font>");
                } else {
                    overTimeWageResult.append("<font color='" + secondColor + "'>");
                    overTimeWageResult.append(overTimeForHourMoney > 0 ? Utils.m2(overTimeForHourMoney) : "0");
                    overTimeWageResult.append("</font>");
                    overTimeWageResult.append("<font color='#999999'>");
                    overTimeWageResult.append("元/小时");
                    overTimeWageResult.append("</font>");
                }
            } else {
                // When the hourly price is not positive, this text shows the value of
                // getOvertime_hours_to_workday. Because the type is not 1 here, the ternary always
                // appends "按小时算".
                overTimeWageResult.append("<font color='#999999'>");
                overTimeWageResult.append(NumberFormat.getInstance().format(wageTemplate.getOvertime_hours_to_workday()) + "小时算1个工");
                overTimeWageResult.append(wageTemplate.getOvertime_type() == 1 ? "&nbsp;&nbsp;&nbsp;按工天算" : "&nbsp;&nbsp;&nbsp;按小时算");
                overTimeWageResult.append("</font>");
            }
        }
        return overTimeWageResult.toString();
    }

    /**
     * 获取工天工资信息  详情
     */
    public static String getWorkTimeDetailWage(JgjWageTemplate wageTemplate) {
        // Detail form. It has the same gate and fallback as getWorkTimeWage, but its colors come
        // from the app theme rather than from the caller.
        if (wageTemplate == null || wageTemplate.getWork_hours_to_workday() == 0) return "0元/个工";
        StringBuffer wageResult = new StringBuffer();
        double wordTimeWage = wageTemplate.getWork_money_to_workday();
        float work_hours_to_workday = wageTemplate.getWork_hours_to_workday();
        if (wordTimeWage > 0) {
            // The amount color is looked up through ThemeUtils from
            // UclientApplication.getInstance() on every call. The string therefore follows the
            // theme in effect when it is built, and this path needs the application instance to be
            // available.
            wageResult.append("<font color='" + ThemeUtils.themeColor2String(UclientApplication.getInstance().getApplicationContext()) + "'>");
            wageResult.append(Utils.m2(wordTimeWage));
            wageResult.append("</font>");
            wageResult.append("<font color='#3333333'>");
            wageResult.append("元/个工");
            wageResult.append("</font>");

            // The hours rule comes after the unit text, in a lighter grey and in parentheses.
            wageResult.append("<font color='#666666'>");
            wageResult.append("（" + NumberFormat.getInstance().format(work_hours_to_workday) + "小时算1个工）");
            wageResult.append("</font>");
        } else {
            // Without a positive rate the hours rule becomes the main text, in the darker grey.
            wageResult.append("<font color='#333333'>");
            wageResult.append(NumberFormat.getInstance().format(work_hours_to_workday) + "小时算1个工");
            wageResult.append("</font>");
        }
        return wageResult.toString();
    }

    /**
     * String-field variant. The bean holds numbers as text, so the gate tests for empty text or
     * the exact text "0". Other spellings of zero, such as "0.0", pass the gate and render as
     * "0小时算1个工".
     */
    public static String getWorkTimeDetailWage(RecordSalaryTempInfoBean wageTemplate) {
        if (wageTemplate == null || TextUtils.isEmpty(wageTemplate.getWorkHoursToWorkday())
                || TextUtils.equals(wageTemplate.getWorkHoursToWorkday(), "0"))
            return "0元/个工";
        StringBuilder wageResult = new StringBuilder();
        double wordTimeWage = 0;
        // A null day rate leaves 0, which selects the hours-only layout. Text that is not a number
        // makes Double.parseDouble throw NumberFormatException, and this method does not catch it.
        if (wageTemplate.getWorkMoneyToWorkday() != null)
            wordTimeWage = Double.parseDouble(wageTemplate.getWorkMoneyToWorkday());
        float work_hours_to_workday = 0;
        // TextUtils.isEmpty above has already returned for null, so the parse always runs here.
        if (wageTemplate.getWorkHoursToWorkday() != null)
            work_hours_to_workday = Float.parseFloat(wageTemplate.getWorkHoursToWorkday());
        // From here the layout and colors match the entity overload of getWorkTimeDetailWage.
        if (wordTimeWage > 0) {
            wageResult.append("<font color='" + ThemeUtils.themeColor2String(UclientApplication.getInstance().getApplicationContext()) + "'>");
            wageResult.append(Utils.m2(wordTimeWage));
            wageResult.append("</font>");
            wageResult.append("<font color='#3333333'>");
            wageResult.append("元/个工");
            wageResult.append("</font>");

            wageResult.append("<font color='#666666'>");
            wageResult.append("（" + NumberFormat.getInstance().format(work_hours_to_workday) + "小时算1个工）");
            wageResult.append("</font>");
        } else {
            wageResult.append("<font color='#333333'>");
            wageResult.append(NumberFormat.getInstance().format(work_hours_to_workday) + "小时算1个工");
            wageResult.append("</font>");
        }
        return wageResult.toString();
    }

    /**
     * 获取加班费信息
     */
    public static String getOverTimeDetailWage(RecordSalaryTempInfoBean wageTemplate) {
        // Gated on the day hours text like the day-rate variant. The hourly branch is unreachable
        // when that text is empty or "0", even if an hourly price is set.
        if (wageTemplate == null || TextUtils.isEmpty(wageTemplate.getWorkHoursToWorkday()) || TextUtils.equals(wageTemplate.getWorkHoursToWorkday(), "0"))
            return "0元/小时";
        StringBuilder overTimeWageResult = new StringBuilder();
        double workMoneyToWorkday = 0;
        if (wageTemplate.getWorkMoneyToWorkday() != null)
            workMoneyToWorkday = Double.parseDouble(wageTemplate.getWorkMoneyToWorkday());
        // getOvertimeType returns an object, so it is tested for null first. Comparing a null
        // value with 1 would unbox it and throw NullPointerException. A null type therefore falls
        // into the hourly branch.
        if (wageTemplate.getOvertimeType() != null && wageTemplate.getOvertimeType() == 1) {
            double overTimeForWorkDay = 0;
            // A null overtime-hours value stays 0, which sends the text to the no-price layout.
            if (wageTemplate.getOvertimeHoursToWorkday() != null)
                overTimeForWorkDay = Double.parseDouble(wageTemplate.getOvertimeHoursToWorkday());
            // Example: "300" and "6" parse to 300.0 and 6.0, and the themed amount comes from 300
            // / 6 = 50 per hour.
            if (workMoneyToWorkday > 0 && overTimeForWorkDay != 0) {
                overTimeWageResult.append("<font color='" + ThemeUtils.themeColor2String(UclientApplication.getInstance().getApplicationContext()) + "'>");
                overTimeWageResult.append(Utils.m2(workMoneyToWorkday / overTimeForWorkDay));
                overTimeWageResult.append("</font>");
                overTimeWageResult.append("<font color='#3333333'>");
                overTimeWageResult.append("元/小时");
                overTimeWageResult.append("</font>");
                overTimeWageResult.append("<font color='#666666'>");
                overTimeWageResult.append("（" + NumberFormat.getInstance().format(overTimeForWorkDay) + "小时算1个工&nbsp;&nbsp;&nbsp;");
                overTimeWageResult.append("按工天算）");
                overTimeWageResult.append("</font>");
            } else {
                overTimeWageResult.append("<font color='#333333'>");
                overTimeWageResult.append(NumberFormat.getInstance().format(overTimeForWorkDay) + "小时算1个工&nbsp;&nbsp;&nbsp;");
                overTimeWageResult.append("按工天算");
                overTimeWageResult.append("</font>");
            }
        } else {
            double overTimeForHourMoney = 0;
            // A null hourly price stays 0, which leaves only "按小时算" in dark grey.
            if (wageTemplate.getOvertimeHourMoney() != null)
                overTimeForHourMoney = Double.parseDouble(wageTemplate.getOvertimeHourMoney());
            if (overTimeForHourMoney > 0) {
                overTimeWageResult.append("<font color='" + ThemeUtils.themeColor2String(UclientApplication.getInstance().getApplicationContext()) + "'>");
                overTimeWageResult.append(Utils.m2(overTimeForHourMoney));
                overTimeWageResult.append("</font>");
                overTimeWageResult.append("<font color='#3333333'>");
                overTimeWageResult.append("元/小时");
                overTimeWageResult.append("</font>");
                overTimeWageResult.append("<font color='#666666'>");
                overTimeWageResult.append("（按小时算）");
                overTimeWageResult.append("</font>");
            } else {
                overTimeWageResult.append("<font color='#333333'>");
                overTimeWageResult.append("按小时算");
                overTimeWageResult.append("</font>");
            }
        }
        return overTimeWageResult.toString();
    }

    /**
     * 获取加班费信息  详情
     */
    public static String getOverTimeDetailWage(JgjWageTemplate wageTemplate) {
        // Entity version of the overtime detail text. It has the same branches and colors as the
        // bean overload but reads numeric getters directly, so no parsing can fail.
        if (wageTemplate == null || wageTemplate.getWork_hours_to_workday() == 0) return "0元/小时";
        StringBuffer overTimeWageResult = new StringBuffer();
        double workMoneyToWorkday = wageTemplate.getWork_money_to_workday();
        // A primitive type is compared here, so there is no null case. Every value other than 1
        // takes the hourly branch.
        if (wageTemplate.getOvertime_type() == 1) {
            double overTimeForWorkDay = wageTemplate.getOvertime_hours_to_workday();
            // The nonzero check on the divisor keeps Infinity or NaN out of the displayed rate.
            if (workMoneyToWorkday > 0 && overTimeForWorkDay != 0) {
                overTimeWageResult.append("<font color='" + ThemeUtils.themeColor2String(UclientApplication.getInstance().getApplicationContext()) + "'>");
                overTimeWageResult.append(Utils.m2(workMoneyToWorkday / overTimeForWorkDay));
                overTimeWageResult.append("</font>");
                overTimeWageResult.append("<font color='#3333333'>");
                overTimeWageResult.append("元/小时");
                overTimeWageResult.append("</font>");
                overTimeWageResult.append("<font color='#666666'>");
                overTimeWageResult.append("（" + NumberFormat.getInstance().format(overTimeForWorkDay) + "小时算1个工&nbsp;&nbsp;&nbsp;");
                overTimeWageResult.append("按工天算）");
                overTimeWageResult.append("</font>");
            } else {
                overTimeWageResult.append("<font color='#333333'>");
                overTimeWageResult.append(NumberFormat.getInstance().format(overTimeForWorkDay) + "小时算1个工&nbsp;&nbsp;&nbsp;");
                overTimeWageResult.append("按工天算");
                overTimeWageResult.append("</font>");
            }
        } else {
            double overTimeForHourMoney = wageTemplate.getOvertime_hour_money();
            // The hourly price is shown only when positive. Otherwise just the mode label appears.
            if (overTimeForHourMoney > 0) {
                overTimeWageResult.append("<font color='" + ThemeUtils.themeColor2String(UclientApplication.getInstance().getApplicationContext()) + "'>");
                overTimeWageResult.append(Utils.m2(overTimeForHourMoney));
                overTimeWageResult.append("</font>");
                overTimeWageResult.append("<font color='#3333333'>");
                overTimeWageResult.append("元/小时");
                overTimeWageResult.append("</font>");
                overTimeWageResult.append("<font color='#666666'>");
                overTimeWageResult.append("（按小时算）");
                overTimeWageResult.append("</font>");
            } else {
                overTimeWageResult.append("<font color='#333333'>");
                overTimeWageResult.append("按小时算");
                overTimeWageResult.append("</font>");
            }
        }
        return overTimeWageResult.toString();
    }

    /**
     * 获取工天工资信息  日志
     */
    public static String getWorkTimeLoglWage(JgjWageTemplate wageTemplate) {
        // Log form. The whole result is wrapped in full-width parentheses, but the fallback for a
        // missing template or zero hours is returned bare, without them.
        if (wageTemplate == null || wageTemplate.getWork_hours_to_workday() == 0) return "0元/个工";
        StringBuffer wageResult = new StringBuffer();
        // The opening parenthesis goes in before the branch, and the closing one is appended after
        // it, so both layouts come out balanced.
        wageResult.append("（");
        double wordTimeWage = wageTemplate.getWork_money_to_workday();
        float work_hours_to_workday = wageTemplate.getWork_hours_to_workday();
        if (wordTimeWage > 0) {
            wageResult.append("<font color='" + ThemeUtils.themeColor2String(UclientApplication.getInstance().getApplicationContext()) + "'>");
            wageResult.append(Utils.m2(wordTimeWage));
            wageResult.append("</font>");
            wageResult.append("<font color='#3333333'>");
            wageResult.append("元/个工");
            wageResult.append("</font>");

            // Two &nbsp; entities separate the price from the hours rule. The hours rule has no
            // inner parentheses because the outer pair already encloses everything.
            wageResult.append("&nbsp;&nbsp;");
            wageResult.append("<font color='#666666'>");
            wageResult.append(NumberFormat.getInstance().format(work_hours_to_workday) + "小时算1个工");
            wageResult.append("</font>");
        } else {
            wageResult.append("<font color='#333333'>");
            // Example: with rate 0 and 9 hours the result is "（9小时算1个工）", with the inner text in
            // dark grey.
            wageResult.append(NumberFormat.getInstance().format(work_hours_to_workday) + "小时算1个工");
            wageResult.append("</font>");
        }
        wageResult.append("）");
        return wageResult.toString();
    }

    /**
     * Bean version of the log text. The gate tests the text for empty or "0" as in the bean detail
     * variant, and the closing parenthesis is added only when the gate passes.
     */
    public static String getWorkTimeLoglWage(RecordSalaryTempInfoBean wageTemplate) {
        if (wageTemplate == null || TextUtils.isEmpty(wageTemplate.getWorkHoursToWorkday())
                || TextUtils.equals(wageTemplate.getWorkHoursToWorkday(), "0"))
            return "0元/个工";
        StringBuilder wageResult = new StringBuilder();
        wageResult.append("（");
        double wordTimeWage = 0;
        // A null rate stays 0 and gives the hours-only layout. Text that is not a number throws
        // NumberFormatException.
        if (wageTemplate.getWorkMoneyToWorkday() != null)
            wordTimeWage = Double.parseDouble(wageTemplate.getWorkMoneyToWorkday());
        float work_hours_to_workday = 0;
        if (wageTemplate.getWorkHoursToWorkday() != null)
            work_hours_to_workday = Float.parseFloat(wageTemplate.getWorkHoursToWorkday());
        if (wordTimeWage > 0) {
            wageResult.append("<font color='" + ThemeUtils.themeColor2String(UclientApplication.getInstance().getApplicationContext()) + "'>");
            wageResult.append(Utils.m2(wordTimeWage));
            wageResult.append("</font>");
            wageResult.append("<font color='#3333333'>");
            wageResult.append("元/个工");
            wageResult.append("</font>");

            wageResult.append("&nbsp;&nbsp;");
            wageResult.append("<font color='#666666'>");
            wageResult.append(NumberFormat.getInstance().format(work_hours_to_workday) + "小时算1个工");
            wageResult.append("</font>");
        } else {
            wageResult.append("<font color='#333333'>");
            wageResult.append(NumberFormat.getInstance().format(work_hours_to_workday) + "小时算1个工");
            wageResult.append("</font>");
        }
        wageResult.append("）");
        return wageResult.toString();
    }

    /**
     * 获取加班费信息  日志
     */
    public static String getOverTimeLogWage(RecordSalaryTempInfoBean wageTemplate) {
        // The fallback "0元/小时" is returned without the outer parentheses that the normal path
        // adds.
        if (wageTemplate == null || TextUtils.isEmpty(wageTemplate.getWorkHoursToWorkday()) || TextUtils.equals(wageTemplate.getWorkHoursToWorkday(), "0"))
            return "0元/小时";
        StringBuilder overTimeWageResult = new StringBuilder();
        // This parenthesis opens before the type branch and is closed at the end, whatever branch
        // runs.
        overTimeWageResult.append("（");
        double workMoneyToWorkday = 0;
        if (wageTemplate.getWorkMoneyToWorkday() != null)
            workMoneyToWorkday = Double.parseDouble(wageTemplate.getWorkMoneyToWorkday());
        // The null check runs first, because unboxing a null type for the comparison would throw.
        // A null type is handled as hourly overtime.
        if (wageTemplate.getOvertimeType() != null && wageTemplate.getOvertimeType() == 1) {
            double overTimeForWorkDay = 0;
            if (wageTemplate.getOvertimeHoursToWorkday() != null)
                overTimeForWorkDay = Double.parseDouble(wageTemplate.getOvertimeHoursToWorkday());
            // Example: "300" and "6" give an amount from 300 / 6 = 50. Inside the parentheses it
            // is followed by "元/小时", a gap, and "6小时算1个工  按工天算".
            if (workMoneyToWorkday > 0 && overTimeForWorkDay != 0) {
                overTimeWageResult.append("<font color='" + ThemeUtils.themeColor2String(UclientApplication.getInstance().getApplicationContext()) + "'>");
                overTimeWageResult.append(Utils.m2(workMoneyToWorkday / overTimeForWorkDay));
                overTimeWageResult.append("</font>");
                overTimeWageResult.append("<font color='#3333333'>");
                overTimeWageResult.append("元/小时");
                overTimeWageResult.append("</font>");
                overTimeWageResult.append("&nbsp;&nbsp;");
                overTimeWageResult.append("<font color='#666666'>");
                overTimeWageResult.append(NumberFormat.getInstance().format(overTimeForWorkDay) + "小时算1个工&nbsp;&nbsp;按工天算");
                overTimeWageResult.append("</font>");
            } else {
                overTimeWageResult.append("<font color='#333333'>");
                // With no positive rate, or with overtime hours of 0 or missing, only the hours
                // rule and the work-day label appear, in dark grey.
                overTimeWageResult.append(NumberFormat.getInstance().format(overTimeForWorkDay) + "小时算1个工&nbsp;&nbsp;按工天算");
                overTimeWageResult.append("</font>");
            }
        } else {
            double overTimeForHourMoney = 0;
            if (wageTemplate.getOvertimeHourMoney() != null)
                overTimeForHourMoney = Double.parseDouble(wageTemplate.getOvertimeHourMoney());
            // When the hourly price is positive, the text shows the themed amount, "元/小时", and
            // then a lighter "  按小时算" with a leading gap.
            if (overTimeForHourMoney > 0) {
                overTimeWageResult.append("<font color='" + ThemeUtils.themeColor2String(UclientApplication.getInstance().getApplicationContext()) + "'>");
                overTimeWageResult.append(Utils.m2(overTimeForHourMoney));
                overTimeWageResult.append("</font>");
                overTimeWageResult.append("<font color='#3333333'>");
                overTimeWageResult.append("元/小时");
                overTimeWageResult.append("</font>");
                overTimeWageResult.append("<font color='#666666'>");
                overTimeWageResult.append("&nbsp;&nbsp;按小时算");
                overTimeWageResult.append("</font>");
            } else {
                overTimeWageResult.append("<font color='#333333'>");
                overTimeWageResult.append("按小时算");
                overTimeWageResult.append("</font>");
            }
        }
        overTimeWageResult.append("）");
        return overTimeWageResult.toString();
    }

    /**
     * Entity version of the log overtime text. Its output matches the bean overload, but the
     * values are read from numeric getters with no parsing or null checks.
     */
    public static String getOverTimeLogWage(JgjWageTemplate wageTemplate) {
        if (wageTemplate == null || wageTemplate.getWork_hours_to_workday() == 0) return "0元/小时";
        StringBuffer overTimeWageResult = new StringBuffer();
        overTimeWageResult.append("（");
        double workMoneyToWorkday = wageTemplate.getWork_money_to_workday();
        // Type 1 derives the hourly rate from the day rate and the overtime hours. Any other value
        // uses the fixed hourly price.
        if (wageTemplate.getOvertime_type() == 1) {
            double overTimeForWorkDay = wageTemplate.getOvertime_hours_to_workday();
            // A zero divisor would give Infinity or NaN for a double, so that case falls to the
            // rule-only text instead.
            if (workMoneyToWorkday > 0 && overTimeForWorkDay != 0) {
                overTimeWageResult.append("<font color='" + ThemeUtils.themeColor2String(UclientApplication.getInstance().getApplicationContext()) + "'>");
                overTimeWageResult.append(Utils.m2(workMoneyToWorkday / overTimeForWorkDay));
                overTimeWageResult.append("</font>");
                overTimeWageResult.append("<font color='#3333333'>");
                overTimeWageResult.append("元/小时");
                overTimeWageResult.append("</font>");
                overTimeWageResult.append("&nbsp;&nbsp;");
                overTimeWageResult.append("<font color='#666666'>");
                overTimeWageResult.append(NumberFormat.getInstance().format(overTimeForWorkDay) + "小时算1个工&nbsp;&nbsp;按工天算");
                overTimeWageResult.append("</font>");
            } else {
                overTimeWageResult.append("<font color='#333333'>");
                overTimeWageResult.append(NumberFormat.getInstance().format(overTimeForWorkDay) + "小时算1个工&nbsp;&nbsp;按工天算");
                overTimeWageResult.append("</font>");
            }
        } else {
            double overTimeForHourMoney = wageTemplate.getOvertime_hour_money();
            // Only a positive hourly price is shown. A zero or negative one leaves just "按小时算"
            // inside the parentheses.
            if (overTimeForHourMoney > 0) {
                overTimeWageResult.append("<font color='" + ThemeUtils.themeColor2String(UclientApplication.getInstance().getApplicationContext()) + "'>");
                overTimeWageResult.append(Utils.m2(overTimeForHourMoney));
                overTimeWageResult.append("</font>");
                overTimeWageResult.append("<font color='#3333333'>");
                overTimeWageResult.append("元/小时");
                overTimeWageResult.append("</font>");
                overTimeWageResult.append("<font color='#666666'>");
                overTimeWageResult.append("&nbsp;&nbsp;按小时算");
                overTimeWageResult.append("</font>");
            } else {
                overTimeWageResult.append("<font color='#333333'>");
                overTimeWageResult.append("按小时算");
                overTimeWageResult.append("</font>");
            }
        }
        // The closing parenthesis matches the one opened before the branch, so every non-fallback
        // result is enclosed.
        overTimeWageResult.append("）");
        return overTimeWageResult.toString();
    }
}
