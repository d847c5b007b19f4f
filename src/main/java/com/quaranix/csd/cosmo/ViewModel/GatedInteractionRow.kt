/*
 * Wraps comments and question submissions as rows with a title and an optional response: comments
 * never have one, and questions take their first response, or null when there is none.
 */
package com.quaranix.csd.cosmo.ViewModel

import com.quaranix.csd.cosmo.Model.Swagger.api.model.Comment
import com.quaranix.csd.cosmo.Model.Swagger.api.model.QuestionSubmission

sealed class GatedInteractionRow(val title: String, val response: String?) {
    class CommentRow(val comment: Comment) : GatedInteractionRow(title = comment.comment, response = null)
    class QuestionRow(val question: QuestionSubmission) : GatedInteractionRow(title = question.question, response = question.questionResponses.firstOrNull()?.response)
}
