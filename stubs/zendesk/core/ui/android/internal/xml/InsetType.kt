// Stand-in for the Zendesk UI SDK's inset kinds: the three that ui/WindowInsetsUtils.kt names.
package zendesk.core.ui.android.internal.xml

enum class InsetType { TOP, BOTTOM, HORIZONTAL }
