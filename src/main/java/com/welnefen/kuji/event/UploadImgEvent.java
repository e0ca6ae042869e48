/*
 * Holds one commitState flag from the constructor; isCommitStata and setCommitStata read and write
 * that same field.
 */
package com.welnefen.kuji.event;

 public class UploadImgEvent {
     private boolean commitState;

     public UploadImgEvent(boolean commitState) {
         this.commitState = commitState;
     }

     public boolean isCommitStata() {
         return commitState;
     }

     public void setCommitStata(boolean commitState) {
         this.commitState = commitState;
     }
 }
