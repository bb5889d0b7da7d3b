package callbacks;

/**
 * What the host of a preview.PreviewFragment implements: the fragment checks for it when it is
 * attached and keeps the host under it until it is detached.
 */
public interface OnFragmentInteractionListener {
}
