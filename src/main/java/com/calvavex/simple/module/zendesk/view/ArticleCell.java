/*
 * Shows a support article's title in a list row and reports taps with the article's id. Each run
 * of syncUiWithItem sets the title and installs a new click listener on the row. That listener
 * reads the cell's Listener and item only when the row is tapped, then passes the id to the
 * Listener's clickListener.
 */
package com.calvavex.simple.module.zendesk.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvavex.simple.R;
import com.calvavex.simple.adapter.base.Cell;
import com.calvavex.simple.adapter.base.Layout;

import j.n_2;
import j.v.b.l_2;

import zendesk.support.Article;

@Layout(R.layout.item_support_article)
public final class ArticleCell extends Cell<Article, ArticleCell.Listener> {

    public ArticleCell(View view) {
        super(view);
    }

    @Override
    public void syncUiWithItem() {
        ((AppCompatTextView) itemView.findViewById(R.id.title)).setText(getItem() == null ? null : getItem().getTitle());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Looked up at tap time, not at bind time, so the listener and item current at the
                // moment of the click are used.
                Listener listener = getListener();
                if (listener != null) {
                    l_2<Long, n_2> clickListener = listener.getClickListener();
                    if (clickListener != null) {
                        Article article = getItem();
                        // A missing article or a null id is reported as 0 rather than skipping the
                        // call.
                        long articleId = article != null && article.getId() != null ? article.getId() : 0L;
                        clickListener.invoke(articleId);
                    }
                }
            }
        });
    }

    public static final class Listener implements Cell.Listener {

        public final l_2<Long, n_2> clickListener;

        public Listener(l_2<? super Long, n_2> clickListener) {
            // Unchecked cast that narrows the wildcard type so the field can be typed l_2<Long,
            // n_2>.
            this.clickListener = (l_2<Long, n_2>) clickListener;
        }

        public final l_2<Long, n_2> getClickListener() {
            return this.clickListener;
        }
    }
}
