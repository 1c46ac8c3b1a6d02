/*
 * Evaluates one binary operator, identified by an integer code, over the values its two child
 * nodes produce for a row. The left child is evaluated first, then the right. When both values are
 * numeric, applyNumericOperator works on doubles. Otherwise, if allowsStringOperands permits, a
 * numeric side is formatted with TextUtils.formatNumber and applyStringOperator compares or joins
 * the text. An unknown code, or string operands that are not allowed, yields the text "#Error!"
 * rather than an exception. Comparisons and logical operators return the integers 1 or 0.
 */
package ElbeDex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

class BinaryOperation
extends ExpressionNode {
    private int operator;
    private ExpressionNode leftOperand;
    private ExpressionNode rightOperand;

    public BinaryOperation(int operator, ExpressionNode leftOperand, ExpressionNode rightOperand, int columnIndex) {
        super(columnIndex);
        this.leftOperand = leftOperand;
        this.rightOperand = rightOperand;
        this.operator = operator;
    }

    @Override
    protected Object evaluate(String[] row) throws ExpressionException {
        // For the wildcard and regex operators, bit 2 is set on both child nodes' flags before
        // they are evaluated. The bit stays set on the children after this call.
        if (this.operator == 63 || this.operator == 64) {
            this.leftOperand.flags |= 2;
            this.rightOperand.flags |= 2;
        }
        Object leftValue = this.leftOperand.evaluate(row);
        Object rightValue = this.rightOperand.evaluate(row);
        if (isNumeric(leftValue) && isNumeric(rightValue)) {
            double left = toDouble(leftValue);
            double right = toDouble(rightValue);
            return this.applyNumericOperator(left, right);
        }
        if (!this.allowsStringOperands()) {
            return "#Error!";
        }
        String leftStr = isNumeric(leftValue) ? TextUtils.formatNumber(toDouble(leftValue)) : leftValue.toString();
        String rightStr = isNumeric(rightValue) ? TextUtils.formatNumber(toDouble(rightValue)) : rightValue.toString();
        return this.applyStringOperator(leftStr, rightStr);
    }

    // the right operand's value is the first argument of each operation
    private Object applyStringOperator(String left, String right) {
        switch (this.operator) {
            case 41: {
                return right + left;
            }
            case 61: {
                return right.equals(left) ? 1 : 0;
            }
            case 62: {
                return right.equals(left) ? 0 : 1;
            }
            case 51: {
                // compareTo orders strings by UTF-16 code units and is case sensitive. For
                // example, with right "abc" and left "abd" the result is negative, so operator 51
                // yields 1.
                return right.compareTo(left) < 0 ? 1 : 0;
            }
            case 52: {
                return right.compareTo(left) <= 0 ? 1 : 0;
            }
            case 53: {
                return right.compareTo(left) >= 0 ? 1 : 0;
            }
            case 54: {
                return right.compareTo(left) > 0 ? 1 : 0;
            }
            case 63: {
                return WildcardMatcher.matches(right, left) ? 1 : 0;
            }
            case 64: {
                // Left is compiled as a regex and may match anywhere in right. An invalid pattern
                // yields "#Error!".
                try {
                    Pattern pattern = Pattern.compile(left);
                    Matcher matcher = pattern.matcher(right);
                    return matcher.find() ? 1 : 0;
                }
                catch (PatternSyntaxException e) {
                    return "#Error!";
                }
            }
            case 111: {
                // Each side is read as a boolean with default false. If parsing throws, a
                // non-blank side counts as true instead.
                try {
                    return !TextUtils.parseBoolean(right, false) && !TextUtils.parseBoolean(left, false) ? 0 : 1;
                }
                catch (Exception e) {
                    return TextUtils.isBlank(right) && TextUtils.isBlank(left) ? 0 : 1;
                }
            }
            case 101: {
                try {
                    return TextUtils.parseBoolean(right, false) && TextUtils.parseBoolean(left, false) ? 1 : 0;
                }
                catch (Exception e) {
                    return !TextUtils.isBlank(right) && !TextUtils.isBlank(left) ? 1 : 0;
                }
            }
        }
        return "#Error!";
    }

    // the right operand's value is the first argument of each operation
    private Object applyNumericOperator(double left, double right) {
        switch (this.operator) {
            case 41: {
                return right + left;
            }
            case 42: {
                return right - left;
            }
            case 31: {
                return right * left;
            }
            case 32: {
                // Division by zero follows double arithmetic, giving Infinity or NaN, not an
                // exception.
                return right / left;
            }
            case 34: {
                // The cast truncates toward zero: right 7 and left 2 give 3, and right -7 gives
                // -3. An infinite quotient is clamped to the int range.
                return (int)(right / left);
            }
            case 21: {
                return Math.pow(right, left);
            }
            case 33: {
                // The remainder takes the sign of right, so -7 and 2 give -1.0.
                return right % left;
            }
            case 61: {
                return right == left ? 1 : 0;
            }
            case 62: {
                return right != left ? 1 : 0;
            }
            case 51: {
                return right < left ? 1 : 0;
            }
            case 52: {
                return right <= left ? 1 : 0;
            }
            case 53: {
                return right >= left ? 1 : 0;
            }
            case 54: {
                return right > left ? 1 : 0;
            }
            case 71: {
                // Both sides are cast to int first, dropping fractions, so 5.9 and 3 give 5 & 3 =
                // 1.
                return (int)right & (int)left;
            }
            case 81: {
                return (int)right ^ (int)left;
            }
            case 91: {
                return (int)right | (int)left;
            }
            case 111: {
                // Only positive values count as true, so negative values and zero count as false.
                return right > 0.0 || left > 0.0 ? 1 : 0;
            }
            case 101: {
                return right > 0.0 && left > 0.0 ? 1 : 0;
            }
        }
        return "#Error!";
    }

    @Override
    public int getPrecision() {
        return this.rightOperand.getPrecision();
    }
}
