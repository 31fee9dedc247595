/*
 * A checked exception with an optional message, whose getCause returns its own R field.
 */
package bc.org.bouncycastle.crypto;

public class CryptoException
        extends Exception
{
    private Throwable R;

    public CryptoException()
    {
    }

    public CryptoException(String message)
    {
        super(message);
    }

    @Override
    public final Throwable getCause()
    {
        return R;
    }
}
