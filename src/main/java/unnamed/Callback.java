/*
 * Declares no methods; it only carries type parameter R for subtypes such as Function8.
 */
package unnamed;

public interface Callback<R>
{
}
