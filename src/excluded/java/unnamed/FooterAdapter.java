/*
 * Only forwards its source to the MeasurementHolder constructor and adds no behaviour.
 */
package unnamed;

public final class FooterAdapter extends MeasurementHolder {
   public FooterAdapter(MeasurementSource source) {
      super(source);
   }
}
