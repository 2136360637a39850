/*
 * Shows a list of help articles and opens the one the user taps. onCreate sets up the toolbar and
 * a vertical RecyclerView, then calls presenter.onViewCreated. The presenter hands the articles
 * back through showArticles. That method maps each Article to an ArticleCell in a CellAdapter, and
 * a tap on a cell opens the library's article viewer by id.
 */
package com.calvavex.simple.module.zendesk

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.zendesk.view.ArticleCell
import app.common.core.module.zendesk.articles.ZendeskArticlesPresenter
import app.common.core.util.decoration.SimpleItemDecoration
import kotlinx.android.synthetic.main.activity_zendesk_articles_list.*
import zendesk.support.Article
import zendesk.support.guide.ViewArticleActivity

class ZendeskArticlesListActivity : SimplePresenterActivity<ZendeskArticlesPresenter.View, ZendeskArticlesPresenter, Parcelable>(), ZendeskArticlesPresenter.View {


    override fun buildPresenter(): ZendeskArticlesPresenter {
        return ZendeskArticlesPresenter(kodein)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zendesk_articles_list)
        val toolbar = findViewById(R.id.zendesk_articles_toolbar) as Toolbar
        setSupportActionBar(toolbar)
        setActionBarTitle(getString(R.string.help))
        // The toolbar's navigation icon closes this screen by finishing the activity.
        toolbar.setNavigationOnClickListener {
            finish()
        }
        articles_list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        articles_list.h(SimpleItemDecoration(this, false))

        // Called last so that the list already has its layout manager if the presenter answers
        // right away with showArticles.
        presenter.onViewCreated()
    }

    override fun showArticles(articles: List<Article>) {
        // Each call builds a new adapter and replaces the old one, so the list shows only the most
        // recent articles passed in.
        val adapter = CellAdapter(this)
        // The cell listener gets the tapped article's id and opens it in the library's viewer with
        // the contact-us button hidden.
        adapter.registerCell(Article::class.java, ArticleCell::class.java, ArticleCell.Listener { id ->
            // populate a ViewArticleConfig with desired attributes
            val viewArticleConfig = ViewArticleActivity.builder()
                    .withContactUsButtonVisible(false)
                    .config()
            ViewArticleActivity.builder(id)
                    .show(this@ZendeskArticlesListActivity, viewArticleConfig)
        })
        adapter.items = articles
        articles_list
                .adapter = adapter
    }

}
