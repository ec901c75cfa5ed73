package com.ralnoro.workflow.engine.services.comment;

import com.ralnoro.svcs.comments.client.Comment;
import com.ralnoro.workflow.engine.services.AbstractServiceInterface;

import java.util.List;

/**
 * <code>CommentService</code> provides an interface to add, read and retire comments on tasks and suspended
 * process instances, including replies to comments.
 * 
 */
public interface CommentService extends AbstractServiceInterface
{

    /**
     * Adds the provided comment on the specified suspended process or task.
     * 
     * @param objectId
     *            The id of the task instance or the suspended process to which the comment is being added.
     * @param text
     *            The text of the comment to add.
     * @param parent
     *            The {@link Comment} that is being replied to.
     * @return the id of the comment added.
     */
    long addComment( String objectId, String text, Comment parent );

    /**
     * Adds a reply to the specified comment.
     * 
     * @param parentId
     *            The id of the comment to which this is a reply.
     * @param objectId
     *            The id of the task or suspended process.
     * @param text
     *            The text of the comment.
     * @param parent
     *            The {@link Comment} that is being replied to.
     * @return The id of the comment added.
     */
    long addReply( long parentId, String objectId, String text, Comment parent );

    /**
     * Gets the comments associated with the ObjectId. The objectId must be one of the following:
     * 
     * <ul>
     * <li>The ObjectId of the task.</li>
     * <li>The ObjectId of the suspended process.</li>
     * </ul>
     * 
     * @param objectId
     *            The unique identifier of the task or suspended process.
     */
    List<Comment> getComments( String objectId );

    /**
     * Retires the specified comment.
     * 
     * @param commentId
     *            The id of the comment to retire.
     */
    void retireComment( long commentId );

    /**
     * Get the comment with the given id.
     * 
     * @param commentId
     *            The id of the comment to get.
     * @return The comment which matches the id. If you need the Task to which the comment is attached use
     *         {@link #getTaskId(Comment)}.
     */
    Comment getComment( long commentId );

    /**
     * Get the task which was assigned the comment.
     * 
     * @param parent
     *            The comment for which to get the associated task.
     * @return The task to which the comment is attached.
     */
    String getTaskId( Comment parent );

}
