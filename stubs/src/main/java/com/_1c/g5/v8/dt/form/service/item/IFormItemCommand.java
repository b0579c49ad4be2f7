// Stand-in for the host IDE: an action run on each form item a FormItemVisitor walks over.
package com._1c.g5.v8.dt.form.service.item;

import com._1c.g5.v8.dt.form.model.FormVisualEntity;

public interface IFormItemCommand
{
    void execute(FormVisualEntity item);
}
