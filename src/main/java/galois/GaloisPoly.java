/*
 * Polynomial over a GaloisField, stored as coefficients from the highest degree down to the
 * constant term. The constructor strips leading zeros, so coefficients[0] is non-zero unless the
 * polynomial is zero, which lets isZero check only that entry. Addition and subtraction are the
 * same XOR of aligned coefficients, and multiplyByMonomial scales and shifts. toString writes each
 * coefficient as a power of the field generator a.
 */
package galois;

public final class GaloisPoly {

    public final GaloisField field;

    public final int[] coefficients;

    public GaloisPoly(GaloisField field, int[] coefficients) {
        // An empty array is rejected; the zero polynomial must be passed as at least one zero
        // entry.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }

        this.field = field;

        final int length = coefficients.length;
        // Example: {0,0,5,1} skips two zeros and keeps {5,1}, while {0,0,0} collapses to {0}.
        if (length > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[length - firstNonZero];
                System.arraycopy(
                        coefficients,
                        firstNonZero,
                        this.coefficients,
                        0,
                        this.coefficients.length
                );
            }
        } else {
            // The caller's array is stored without copying, so it must not be changed afterwards.
            this.coefficients = coefficients;
        }
    }

    public final GaloisPoly addOrSubtract(GaloisPoly other) {
        // GaloisField does not override equals, so both polynomials must share the very same field
        // instance.
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        int[] largerCoefficients = this.coefficients;
        int[] smallerCoefficients = other.coefficients;
        // Equal lengths are swapped too, which does no harm because either one can serve as the
        // larger.
        if (largerCoefficients.length <= smallerCoefficients.length) {
            int[] temp = largerCoefficients;
            largerCoefficients = smallerCoefficients;
            smallerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // The leading lengthDiff terms of the longer polynomial have no partner and are copied;
        // the rest are XORed. Examples: {1,2,3} + {2,3} gives {1,0,0}, and {1,2} + {1,3} gives
        // {0,1}, which the constructor trims to {1}.
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }

        return new GaloisPoly(field, sumDiff);
    }

    public final boolean isZero() {
        return coefficients[0] == 0;
    }

    public final GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        // A zero factor returns the field's shared zero polynomial instead of a new array.
        if (coefficient == 0) {
            return field.zero;
        }

        // The extra degree slots stay 0 at the low end, which multiplies by x^degree. Example in
        // GF256: {3,1} times 2x^2 gives {6,2,0,0}.
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }

        return new GaloisPoly(field, product);
    }

    @Override
    public final String toString() {
        if (isZero()) {
            return "0";
        }

        StringBuilder result = new StringBuilder(8 * (coefficients.length - 1));

        // Counts the degree down from the highest, reading the matching coefficient from the front
        // of the array.
        for (int degree = coefficients.length; --degree >= 0; ) {
            int coefficient = coefficients[coefficients.length - 1 - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(degree == coefficients.length - 1 ? "-" : " - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                // The coefficient is printed only when it is not 1 or belongs to the constant
                // term, and it is written as a power of a found through logTable. Example in
                // GF256: coefficient 4 prints as a^2 because logTable[4] is 2.
                if (degree == 0 || coefficient != 1) {
                    GaloisField field = this.field;

                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }

                    int alphaPower = field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                // Example in GF256: {2,0,1} prints as ax^2 + 1, with the zero x term skipped.
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
