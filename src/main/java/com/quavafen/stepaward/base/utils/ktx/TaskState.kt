package com.quavafen.stepaward.base.utils.ktx

/** The state of a task, the receiver of the extensions in ViewModelExtKt. */
class TaskState
