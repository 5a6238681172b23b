package layoutbinding;

/** What the view-binding classes implement: a layout's looked-up views, held together (as ViewBinding). */
public interface LayoutBinding {
}
