/*
 * Zero-argument factory whose invoke returns a new Randomizer, used lazily by each SnowfallView.
 */
package unnamed;

public final class RandomizerFactory extends FunctionBase implements ValueInitializer {
   public static final RandomizerFactory instance = new RandomizerFactory();

   public RandomizerFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new Randomizer();
   }
}
