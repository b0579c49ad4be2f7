// Stand-in for the host IDE: a form item's default name is its kind's word in the script variant
// (Button/Кнопка, Field/Поле, Group/Группа, Decoration/Декорация, Table/Таблица; other kinds their
// EClass name) followed by its number among the siblings of the same kind, e.g. "Button2".
package com._1c.g5.v8.dt.form.service.naming;

import com._1c.g5.v8.dt.form.model.FormVisualEntity;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class FormObjectDefaultNameProvider
    implements IFormObjectDefaultNameProvider
{
    /** EClass (or supertype) name, English word, Russian word. */
    private static final String[][] KINDS = { { "Button", "Button", "Кнопка" },
        { "FormField", "Field", "Поле" }, { "FormGroup", "Group", "Группа" },
        { "Decoration", "Decoration", "Декорация" }, { "Table", "Table", "Таблица" } };

    @Override
    public String getDefaultName(FormVisualEntity entity, ScriptVariant scriptVariant)
    {
        String[] kind = kind(entity.eClass());
        int number = 1;
        if (entity.eContainer() != null && entity.eContainingFeature().isMany())
        {
            for (Object sibling : (List<?>)entity.eContainer().eGet(entity.eContainingFeature()))
            {
                if (sibling == entity)
                    break;
                if (kind(((EObject)sibling).eClass())[0].equals(kind[0]))
                    number++;
            }
        }
        return kind[scriptVariant == ScriptVariant.RUSSIAN ? 2 : 1] + number;
    }

    private static String[] kind(EClass eClass)
    {
        for (String[] kind : KINDS)
        {
            if (kind[0].equals(eClass.getName())
                || eClass.getEAllSuperTypes().stream().anyMatch(t -> kind[0].equals(t.getName())))
                return kind;
        }
        return new String[] { eClass.getName(), eClass.getName(), eClass.getName() };
    }
}
