/*
 * Extends the base option step. After super.applyOptions, it copies the config's i_2.w value, when
 * present, into a new option set through t.d_2.a and adds that set to the capture builder.
 */
package app.callbacks;

public final class ZoomCropOptionUpdater extends LoanItemBinding {
    public static final ZoomCropOptionUpdater DEFAULT = new ZoomCropOptionUpdater(new t.d_2());
    public final t.d_2 cropConverter;

    public ZoomCropOptionUpdater(t.d_2 cropConverterInternal) {
        this.cropConverter = cropConverterInternal;
    }

    @Override
    public final void applyOptions(androidx.camera.core.impl.i_2 config, androidx.camera.core.impl.e_2.a_2 builder) {
        super.applyOptions(config, builder);
        o.a_2.a_3 builder2 = new o.a_2.a_3();
        if (((androidx.camera.core.impl.n_2) config.b()).h(androidx.camera.core.impl.i_2.w)) {
            this.cropConverter.getClass();
            t.d_2.a(((Integer) ((androidx.camera.core.impl.n_2) config.b()).a(androidx.camera.core.impl.i_2.w)).intValue(), builder2);
        }
        // The set is added even when the option was absent, in which case it holds nothing.
        builder.c(builder2.a());
    }
}
