/*
 * A ConstraintLayout that inflates the article viewer layout and, on each render call, folds an
 * update function into its stored ArticleViewerRendering and hands slices of that state and its
 * callbacks to three child views: a header, the article content and a feedback banner. The stored
 * rendering is shared state: the load-status and option-click lambdas read it when they fire, not
 * when they are built. The banner is hidden at once when the state turns it off, slides in only
 * after the content reports a successful load, and slides out once an option is picked.
 */
package zendesk.ui.android.conversation.articleviewer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.transition.Slide
import androidx.transition.TransitionManager
import lifecycle.Renderer
import zendesk.ui.android.R
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderView
import zendesk.ui.android.conversation.articleviewer.feedbackbanner.ArticleFeedbackBannerView

internal class ArticleViewer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttrs: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttrs,
    defStyleRes,
), Renderer<ArticleViewerRendering> {

    /**
     * Starts from a default rendering; each render call replaces it with what the update function
     * returns, so successive updates build on the previous state.
     */
    private var rendering: ArticleViewerRendering = ArticleViewerRendering()

    init {
        inflate(context, R.layout.zuia_view_article_viewer, this)
    }

    // Looked up after the layout has been inflated
    private val header = findViewById<ArticleHeaderView>(R.id.zuia_article_viewer_header)
    private val content = findViewById<ArticleContentView>(R.id.zuia_article_viewer_content)
    private val feedbackBanner = findViewById<ArticleFeedbackBannerView>(R.id.zuia_article_viewer_feedback_banner)

    override fun render(renderingUpdate: (ArticleViewerRendering) -> ArticleViewerRendering) {
        rendering = renderingUpdate(rendering)
        setBackgroundColor(rendering.state.backgroundColor)
        renderArticleHeader()
        renderArticleContent()
        // When the banner is enabled it is only configured here; render never makes it visible
        // itself, that happens in the SUCCESS branch below. When disabled it is hidden without
        // animation.
        if (rendering.state.showFeedbackBanner) {
            renderArticleFeedbackBanner()
        } else {
            feedbackBanner?.isVisible = false
        }
    }

    private fun renderArticleContent() {
        content?.render { articleContentRendering ->
            articleContentRendering.toBuilder().state { state ->
                val articleBody = rendering.state.articleBody
                val articleTitle = rendering.state.articleTitle
                val backgroundColor = rendering.state.backgroundColor
                val locale = rendering.state.locale
                val articleLoadingStatus = rendering.state.articleLoadingStatus
                val articleContentBackgroundColor = rendering.state.articleContentBackgroundColor
                val articleTitleTextColor = rendering.state.articleTitleTextColor
                val articleTimestampTextColor = rendering.state.articleTimestampTextColor
                val articleBodyTextColor = rendering.state.articleBodyTextColor
                // These arguments are positional, so they map to the constructor parameters of the
                // content state in declaration order; several share a type (colours), so
                // reordering either side would silently swap values rather than fail to compile.
                state.copy(
                    articleBody,
                    articleTitle,
                    backgroundColor,
                    locale,
                    articleLoadingStatus,
                    articleContentBackgroundColor,
                    articleTitleTextColor,
                    articleTimestampTextColor,
                    articleBodyTextColor
                )
            }
                .onLinkClicked(rendering.onLinkClicked)
                .onLoadingStatusChanged { status ->
                    when (status) {
                        // showFeedbackBanner is read when the status arrives, so if a later render
                        // turned the banner off, a SUCCESS still hides it rather than showing it.
                        // Other statuses leave the banner as it is.
                        ArticleContentState.ArticleLoadingStatus.SUCCESS -> {
                            feedbackBanner?.animateVisibility(
                                this@ArticleViewer,
                                rendering.state.showFeedbackBanner
                            )
                        }
                        else -> Unit
                    }
                }
                .onEmailClicked(rendering.onEmailClicked)
                .onPhoneNumberClicked(rendering.onPhoneNumberClicked)
                .build()
        }
    }

    private fun renderArticleFeedbackBanner() {
        // As with the content state, this copy is positional, so the argument order must match the
        // banner state's parameter order.
        feedbackBanner?.render { feedbackBannerRendering ->
            feedbackBannerRendering.toBuilder()
                .state { state ->
                    state.copy(
                        rendering.state.articleTitle,
                        rendering.state.backgroundColor,
                        rendering.state.feedbackBannerBackgroundColor,
                        rendering.state.feedbackBannerTextColor
                    )
                }
                .onOptionClicked { option ->
                    rendering.onFeedbackBannerOptionClicked.invoke(option)
                    // Hides the banner after the option is forwarded. A later render call does not
                    // show it again; only another SUCCESS status from the content does.
                    feedbackBanner.animateVisibility(this@ArticleViewer, false)
                }
                .build()
        }
    }

    private fun renderArticleHeader() {
        header?.render { headerRendering ->
            headerRendering.toBuilder()
                .state { state ->
                    val showBackButton = rendering.state.showBackButton
                    val showCloseButton = rendering.state.showCloseButton
                    val textColor = rendering.state.headerTextColor
                    val title = rendering.state.headerTitle
                    val backgroundColor = rendering.state.backgroundColor
                    state.copy(
                        backgroundColor = backgroundColor,
                        title = title,
                        textColor = textColor,
                        showBackButton = showBackButton,
                        showCloseButton = showCloseButton
                    )
                }
                .onBackButtonClicked(rendering.onBackButtonClicked)
                .build()
        }
    }

    /**
     * Defaults to a 600 ms slide from the bottom. Targeting only the banner keeps other changes in
     * the parent out of this transition. beginDelayedTransition must come before the visibility
     * change so the change is captured; with a null parent, visibility still changes, just without
     * animation.
     */
    private fun ArticleFeedbackBannerView.animateVisibility(parent: ViewGroup?, isVisible: Boolean, duration: Long = 600) {
        val transition = Slide(Gravity.BOTTOM).apply {
            setDuration(duration)
            addTarget(this@animateVisibility)
        }
        parent?.let { TransitionManager.beginDelayedTransition(it, transition) }
        this.isVisible = isVisible
    }
}
