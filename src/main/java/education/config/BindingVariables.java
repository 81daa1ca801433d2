package education.config;

/**
 * The education centre's binding variable ids (the BR class of its layouts), numbered as
 * com.jalnedor.education_center.DataBinderMapperImpl's InnerBrLookup names them.
 */
public class BindingVariables {
    /**
     * Values must equal the generated ids. The upper-case names are aliases, so VIEW_MODEL and
     * REFUND_VIEW_MODEL are both 4.
     */
    public static final int _all = 0;
    public static final int ALL = _all;
    public static final int passStatus = 1;
    public static final int userInfo = 2;
    public static final int viewModel = 4;
    public static final int VIEW_MODEL = viewModel;
    public static final int REFUND_VIEW_MODEL = viewModel;
}
